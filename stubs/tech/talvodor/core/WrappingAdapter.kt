// Stand-in for a RecyclerView adapter that wraps another adapter (renamed).
package tech.talvodor.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class WrappingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var wrapped: RecyclerView.Adapter<*>? = null

    @JvmField
    var callback: Any? = null

    @JvmField
    var listener: Any? = null

    @JvmField
    var attachedView: View? = null

    @JvmField
    var observer: RecyclerView.AdapterDataObserver? = null
}
