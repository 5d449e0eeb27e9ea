/*
 * Runs one of several view operations chosen by a byte code, so a single Runnable type can be
 * posted for each task. Code 0 clamps an author bio section to a fixed height, and code 1 shows
 * the soft keyboard.
 */
package tech.talvodor.core

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.obvizo.jandroid.R

class ViewActionRunnable(
    private val view: View,
    private val action: Byte
) : Runnable {

    override fun run() {
        // Each code from 2 to 6 passes the view to its own external helper, and any other value,
        // including a negative one, falls to the else branch.
        when (action) {
            ACTION_AUTHOR_REAL_BIO_INITIAL_LAYOUT -> authorRealBioInitialLayout()
            ACTION_SHOW_SOFT_INPUT -> showSoftInput()
            2.toByte() -> io.didomi.sdk.cd.e(view)
            3.toByte() -> io.didomi.sdk.ge.b(view)
            4.toByte() -> io.didomi.sdk.rg.b(view)
            5.toByte() -> io.didomi.sdk.sa.C(view)
            6.toByte() -> io.didomi.sdk.sd.b(view)
            else -> io.didomi.sdk.sf.h(view)
        }
    }

    private fun authorRealBioInitialLayout() {
        // Null when the bio view is absent, and zero before it has been laid out.
        val realBioHeight : Int? = view.findViewById<View>(R.id.author_real_bio)?.height

        // Make sure it won't trigger any axception or we did something wrong don't proceed to layout init
        if (realBioHeight != null && realBioHeight > 0) {
            val fixedVisibleSectionHeight = view.resources.getDimensionPixelSize(R.dimen.article_serie_visible_part_height)

            // For example, a 300px bio with a 200px limit gets a 200px container and the fade
            // overlay, while a 150px bio stays unchanged.
            if (realBioHeight >= fixedVisibleSectionHeight) {
                view.findViewById<View>(R.id.author_real_bio_layout)?.apply {
                    // Reassigning layoutParams makes the view request a new layout with the
                    // changed height.
                    layoutParams = layoutParams.apply {
                        height = fixedVisibleSectionHeight
                    }
                }
                view.findViewById<View>(R.id.fading_bottom_author_real_bio_layout)?.apply {
                    visibility = View.VISIBLE
                }

            }
        }

    }

    private fun showSoftInput() {
        val manager = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, 0)
    }

    companion object {
        internal const val ACTION_AUTHOR_REAL_BIO_INITIAL_LAYOUT: Byte = 0x0
        internal const val ACTION_SHOW_SOFT_INPUT: Byte = 0x1
    }

}
