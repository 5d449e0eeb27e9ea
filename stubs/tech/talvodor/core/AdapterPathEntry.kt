// Stand-in for an entry of RecyclerView's wrapper path (renamed).
package tech.talvodor.core

import androidx.recyclerview.widget.RecyclerView

class AdapterPathEntry(@JvmField val adapter: RecyclerView.Adapter<*>)
