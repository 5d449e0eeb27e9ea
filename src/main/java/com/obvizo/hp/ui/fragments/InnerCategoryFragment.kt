/*
 * Shows one article category: a header whose controls depend on whether the screen is the main one
 * or a pushed page, and a child HpItemsFragment that lists the category's items. newInstance
 * stores the category id and main flag under the same keys that saveState writes and
 * populateArguments reads, so both values survive recreation. onActivityCreated then fills the
 * header, wires its buttons and installs the child list, keeping a reference so a tap on the top
 * bar can scroll it back to the start.
 */
package com.obvizo.hp.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obvizo.article.ui.fragments.HpItemsFragment
import com.obvizo.article.utils.DatabaseUtils
import com.obvizo.base.CommonsBase
import com.obvizo.base.ui.fragments.BaseFragment
import com.obvizo.base.ui.interfaces.InnerCategoryHandler
import com.obvizo.base.utils.UtilsBase
import com.obvizo.hp.R
import com.obvizo.hp.data.MainAppActivity
import com.obvizo.hp.data.model.enums.SpecialPage

/**
 * [InnerCategoryFragment] is the fragment holding the list of articles for a specific category or special category
 * and the associated header.
 *
 * The articles are displayed by [HpItemsFragment].
 *
 * Instantiate an use helper [InnerCategoryFragment.newInstance] to initialize a new instance of this fragment.
 */
class InnerCategoryFragment : BaseFragment() {

    /**
     * Child list built in onActivityCreated; kept so the top bar listener can call scrollToTop on
     * it.
     */
    private var fragment: HpItemsFragment? = null

    private var isMainFragment = false

    /**
     * Set only by populateArguments; being lateinit, reading it in saveState or onActivityCreated
     * before that call throws.
     */
    private lateinit var categoryId: String

    override fun saveState(outState: Bundle?) {
        outState?.putString(ARGUMENT_CATEGORY_ID, categoryId)
        outState?.putBoolean(ARGUMENT_IS_MAIN_FRAGMENT, isMainFragment)
    }

    override fun populateArguments(savedInstanceState: Bundle?) {
        // A missing key gives an empty category id and a non-main screen rather than an error.
        categoryId = savedInstanceState?.getString(ARGUMENT_CATEGORY_ID) ?: ""
        isMainFragment = savedInstanceState?.getBoolean(ARGUMENT_IS_MAIN_FRAGMENT) ?: false
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_inner_category, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Main screen: no close button, magazine shortcut shown, search shown only when
        // searchEnableFromVersion passes UtilsBase.isFeatureEnable. Pushed page: only close is
        // shown.
        if (isMainFragment) {
            view?.findViewById<View?>(R.id.close)?.visibility = View.GONE
            view?.findViewById<View?>(R.id.search_layout)?.visibility = if (UtilsBase.isFeatureEnable(CommonsBase.getConfiguration().searchEnableFromVersion)) View.VISIBLE else View.GONE
            view?.findViewById<View?>(R.id.magazine_layout)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<View?>(R.id.close)?.visibility = View.VISIBLE
            view?.findViewById<View?>(R.id.search_layout)?.visibility = View.GONE
            view?.findViewById<View?>(R.id.magazine_layout)?.visibility = View.GONE
        }

        view?.findViewById<View?>(R.id.close)?.setOnClickListener {
            activity?.onBackPressed()
        }

        view?.findViewById<TextView?>(R.id.title)?.text = DatabaseUtils.geCategoryName(activity, categoryId)

        // A fresh child is built each time this runs, and the replace below swaps out any previous
        // one in the container.
        fragment = HpItemsFragment.newInstance(categoryId)

        view?.findViewById<View?>(R.id.search_layout)?.setOnClickListener {
            (activity as? MainAppActivity?)?.openSpecialPage(SpecialPage.SEARCH)
        }

        view?.findViewById<View?>(R.id.magazine_layout)?.setOnClickListener {
            (activity as? InnerCategoryHandler?)?.openMagazine()
        }

        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.inner_fragment, fragment!!)
        // commitAllowingStateLoss does not throw if the host state is already saved, at the cost
        // that this transaction can be lost on restore.
        fragmentTransaction.commitAllowingStateLoss()

        // The field is read at tap time, so the tap targets the child installed most recently.
        view?.findViewById<View?>(R.id.top_bar)?.setOnClickListener {
            fragment?.scrollToTop()
        }
    }

    companion object {

        private const val ARGUMENT_CATEGORY_ID = "category_id"
        private const val ARGUMENT_IS_MAIN_FRAGMENT = "is_main_fragment"

        /**
         * Used this method to instantiate a new [InnerCategoryFragment] with the given [categoryId]
         */
        fun newInstance(categoryId: String, isMainFragment: Boolean = false): InnerCategoryFragment {
            val fragment = InnerCategoryFragment()
            val bundle = Bundle()
            bundle.putString(ARGUMENT_CATEGORY_ID, categoryId)
            bundle.putBoolean(ARGUMENT_IS_MAIN_FRAGMENT, isMainFragment)
            fragment.arguments = bundle
            return fragment
        }
    }
}
