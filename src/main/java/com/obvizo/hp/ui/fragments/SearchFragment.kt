/*
 * Runs a remote search as the user types and shows the results as a paged list, with a list of
 * category hints whenever there are no results. Text changes are debounced and then start a fresh
 * search; each response appends result cards plus one trailing loading card, and binding that card
 * asks for the next page. The fragment's items list, isLoading and searchGeneration are shared by
 * the debounce runnable, the Retrofit callbacks and the adapter, and searchGeneration lets a newer
 * search or a cancel make older in-flight responses do nothing. The hints come from menu
 * categories read through a CursorLoader that starts in onActivityCreated.
 */
package com.obvizo.hp.ui.fragments

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvizo.article.communication.SearchRestClient
import com.obvizo.article.data.model.Category
import com.obvizo.article.data.model.SearchItem
import com.obvizo.article.data.model.comparators.CategoryComparator
import com.obvizo.article.data.model.helpers.SearchResponse
import com.obvizo.base.CommonsBase
import com.obvizo.base.data.DeepLinkHandler
import com.obvizo.base.data.GalrerelStats
import com.obvizo.base.data.Stats
import com.obvizo.base.data.database.ArticleDatabaseContract
import com.obvizo.base.utils.FontUtils
import com.obvizo.base.utils.UtilsBase
import com.obvizo.hp.R
import com.obvizo.hp.databinding.FragmentSearchBinding
import java.util.Collections
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {
    companion object {
        /**
         * The check uses the raw length, so spaces count: "  ab" passes as 4 characters, while an
         * all-blank text is still rejected by the trim test.
         */
        private const val SEARCH_MINIMAL_CHARACTERS = 3
        /**
         * These card types also serve as RecyclerView view types, so onCreateViewHolder picks a
         * layout straight from them.
         */
        private const val CARD_TYPE_NORMAL = 1
        private const val CARD_TYPE_LOADING = 2

        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }

    /**
     * The binding is valid only between onCreateView and onDestroyView, so the asynchronous
     * callbacks reach it through _binding?. and not through binding.
     */
    private var _binding: FragmentSearchBinding? = null
    private val binding get() = _binding!!

    private var adapter: SearchItemsAdapter? = null
    /**
     * The adapter's backing list holds result cards followed by at most one loading card, which
     * sits at the end.
     */
    private val items: ArrayList<SearchAdapterItem> = ArrayList()
    /**
     * This blocks a second page request while one is in flight, because the loading card can be
     * bound more than once.
     */
    private var isLoading = false
    /**
     * Each new search or cancel increments this, and every request captures the value it started
     * with. For example, typing "abc" sends a request with generation 1, and tapping cancel sets
     * it to 2, so the generation 1 response is ignored.
     */
    private var searchGeneration = 0

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, and the
     * runnable it runs touches views.
     */
    private val mInputHandler = Handler()
    /**
     * Validity is checked again here because the text may have changed, or the view may have been
     * destroyed, during the one second delay.
     */
    private val mInputRunnable = Runnable {
        if (!isSearchValid()) {
            return@Runnable
        }
        binding.searchHints.visibility = View.GONE
        binding.searchLoading.visibility = View.VISIBLE
        // The generation is bumped before the list is cleared, so a page still arriving for the
        // previous term cannot append to the new results.
        searchGeneration++
        items.clear()
        adapter?.notifyDataSetChanged()
        makeSearch()
        val searchBundle = Bundle()
        searchBundle.putString("search_term", binding.searchEditText.text.toString())
        Stats.logActionEvent("search", searchBundle)
    }

    /**
     * The page is taken from startParam, which is computed from the current items, so the first
     * search sends null and later pages continue after the shown results.
     */
    private fun makeSearch() {
        isLoading = true
        val generation = searchGeneration
        SearchRestClient.getREST()
            ?.search(
                CommonsBase.configuration.searchCx,
                CommonsBase.configuration.searchKey,
                binding.searchEditText.text.toString(),
                startParam
            )
            ?.enqueue(object : Callback<SearchResponse?> {
                override fun onResponse(
                    call: Call<SearchResponse?>,
                    response: Response<SearchResponse?>
                ) {
                    if (generation != searchGeneration) {
                        return
                    }
                    isLoading = false
                    // The old loading card is removed before new results are appended, and
                    // breaking right after the removal ends the iteration, so the list is never
                    // walked after it was modified.
                    for (item in items) {
                        if (item.cardType == CARD_TYPE_LOADING) {
                            items.remove(item)
                            break
                        }
                    }
                    val searchResponse = response.body()
                    // This local items shadows the fragment's list, so the fragment's list is
                    // reached through this@SearchFragment.
                    val items = searchResponse?.getResultItems()
                    // A null body (Retrofit returns null for unsuccessful responses) or an empty
                    // page shows the toast and appends no loading card, which stops further
                    // paging.
                    if (items == null || items.isEmpty()) {
                        Toast.makeText(context, R.string.search_no_items, Toast.LENGTH_LONG).show()
                    } else {
                        for (item in items) {
                            this@SearchFragment.items.add(
                                SearchAdapterItem(
                                    CARD_TYPE_NORMAL,
                                    item
                                )
                            )
                        }
                        // The new trailing loading card triggers the next page request once the
                        // user scrolls to it.
                        this@SearchFragment.items.add(SearchAdapterItem(CARD_TYPE_LOADING, null))
                    }
                    // The list can only be empty here when the very first page brought nothing,
                    // and in that case the hints come back.
                    if (this@SearchFragment.items.isEmpty()) {
                        _binding?.searchHints?.visibility = View.VISIBLE
                    }
                    adapter?.notifyDataSetChanged()
                    _binding?.searchLoading?.visibility = View.GONE
                }

                // If the first page fails, the hints come back. If a later page fails, its loading
                // card is removed so that rebinding does not retry endlessly.
                override fun onFailure(call: Call<SearchResponse?>, t: Throwable) {
                    if (generation != searchGeneration) {
                        return
                    }
                    isLoading = false
                    if (items.isEmpty()) {
                        _binding?.searchHints?.visibility = View.VISIBLE
                        _binding?.searchLoading?.visibility = View.GONE
                    } else {
                        for (item in this@SearchFragment.items) {
                            if (item.cardType == CARD_TYPE_LOADING) {
                                this@SearchFragment.items.remove(item)
                                break
                            }
                        }
                        adapter?.notifyDataSetChanged()
                    }
                }
            })
    }

    private val startParam: Int?
        // Index of the first result to request: number of results already shown + 1, or null for the first request
        get() {
            var index: Int? = null
            var page = 0
            // Only result cards are counted. With 10 results plus a loading card, page is 10 and
            // the next request starts at 11.
            for (item in items) {
                if (item.cardType == CARD_TYPE_NORMAL) {
                    page++
                }
            }
            if (page != 0) {
                index = page + 1
            }
            return index
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupEditTextView()

        // Cancel button clicked
        binding.searchCancel.setOnClickListener { view: View? ->
            if (binding.searchEditText.text.length == 0) {
                activity?.onBackPressed()
            } else {
                // Clearing the text fires afterTextChanged, which cancels any pending debounced
                // search and posts none, because empty text is invalid. The generation bump that
                // follows discards a request already in flight.
                binding.searchEditText.text.clear()
                searchGeneration++
                isLoading = false
                items.clear()
                adapter?.notifyDataSetChanged()
                binding.searchHints.visibility = View.VISIBLE
                binding.searchLoading.visibility = View.GONE
            }
        }

        // Results list
        val recyclerView: RecyclerView? = view?.findViewById(R.id.recycler_view)
        // Set the layout manager
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        // The adapter reads the fragment's items directly, so every change to the list is followed
        // by notifyDataSetChanged.
        adapter = SearchItemsAdapter()
        recyclerView?.adapter = adapter

        //Initiating Loader to get the menu
        LoaderManager.getInstance(this)
            .initLoader(menuLoaderId, null, this)
    }

    override fun onStart() {
        super.onStart()

        Stats.logScreenView("/search/")
        GalrerelStats.sendEvent(getString(R.string.new_my_ja_search_hint))
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val loader: CursorLoader
        if (id == menuLoaderId) {
            // The query selects categories with is_menu = 1, ordered by child_position. Only this
            // loader id is handled here.
            loader = CursorLoader(
                requireContext(),
                ArticleDatabaseContract.CategoryEntry.CONTENT_URI,
                null,
                "is_menu = ?",
                arrayOf("1"),
                "child_position"
            )
        } else {
            loader = null!!
        }
        return loader
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        if (loader.id == menuLoaderId) {
            // An empty cursor skips the method entirely, so the hints section keeps whatever views
            // it already had.
            if (cursor != null && !cursor.isClosed && cursor.moveToFirst()) {
                val categories: MutableList<Category> = ArrayList()
                while (!cursor.isAfterLast) {
                    categories.add(Category.newInstance(cursor))
                    cursor.moveToNext()
                }
                // The categories are sorted before the scans below, so the hints keep the
                // comparator's order.
                Collections.sort(categories, CategoryComparator())
                val hints: MutableList<Category> = ArrayList()
                // The hints are the "moment" category first, then every category whose parent is
                // "moment". If there is no "moment" category, the list stays empty and the section
                // is simply cleared.
                for (category in categories) {
                    if (category.getId() == "moment") {
                        hints.add(category)
                        break
                    }
                }
                if (!hints.isEmpty()) {
                    for (category in categories) {
                        if (category.getParentId() == "moment") {
                            hints.add(category)
                        }
                    }
                }
                buildHintsSection(hints)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // nothing to do
    }

    private val menuLoaderId: Int
        get() = 1

    /**
     * A category with children becomes a header row, and the others become tappable rows. Tapping
     * one sets the search text, which goes through the TextWatcher and starts a search after the
     * delay.
     */
    private fun buildHintsSection(hints: List<Category>) {
        binding.searchHints.removeAllViews()
        var visibleMetaTitle = false
        val inflater = LayoutInflater.from(context)

        for (hint in hints) {
            if (hint.hasChildren) {
                val headerView = inflater.inflate(
                    R.layout.view_new_drawer_header,
                    binding.searchHints,
                    false
                )
                val text = headerView.findViewById<TextView>(R.id.text)
                text.text = hint.getName()
                binding.searchHints.addView(headerView)
            } else {
                val itemView = inflater.inflate(
                    R.layout.view_new_drawer_normal_item,
                    binding.searchHints,
                    false
                )
                val text = itemView.findViewById<TextView>(R.id.text)
                text.text = hint.getName()
                val separator = itemView.findViewById<View>(R.id.separator)
                // The separator is hidden on the first tappable row and shown on the later ones.
                // Headers do not reset this.
                separator.visibility =
                    if (visibleMetaTitle) View.VISIBLE else View.GONE
                itemView.findViewById<View>(R.id.clickable)
                    .setOnClickListener { view: View? -> binding.searchEditText.setText(hint.getName()) }
                binding.searchHints.addView(itemView)
                visibleMetaTitle = true
            }
        }
    }

    // SETUP ///////////////////////////////////////////////////////////////////////////////////////
    private fun setupEditTextView() {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Each change cancels the pending search. For example, typing "abcd" quickly runs
                // only one search, one second after the "d".
                mInputHandler.removeCallbacks(mInputRunnable)
                if (isSearchValid()) {
                    mInputHandler.postDelayed(mInputRunnable, 1000)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        binding.searchEditText.requestFocus()

        // The keyboard is shown 200 ms later on the main looper, after the focus request.
        Handler(Looper.getMainLooper()).postDelayed({ this.showKeyboard() }, 200)
    }

    private fun isSearchValid(): Boolean {
        // This returns false once the view is gone or the fragment is detached, so a delayed
        // runnable firing late does nothing and never touches a null binding.
        return if (view == null || isDetached) {
            false
        } else !(binding.searchEditText.text.toString().trim { it <= ' ' }.isEmpty() || binding.searchEditText.text.toString().length < SEARCH_MINIMAL_CHARACTERS)
    }

    // UTILS ///////////////////////////////////////////////////////////////////////////////////////
    private fun hideKeyboard() {
        // This runs from onStop, which comes before onDestroyView, so binding is still set at this
        // point.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchEditText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun showKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.searchEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    inner class SearchItemsAdapter : RecyclerView.Adapter<SearchItemsAdapter.ViewHolder>() {
        inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            /**
             * Any type other than normal gets the loading layout.
             */
            val layout = if (viewType == CARD_TYPE_NORMAL) R.layout.view_search_item else R.layout.view_search_loading
            val view = LayoutInflater.from(parent.context)
                .inflate(layout, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (getItemViewType(position) == CARD_TYPE_NORMAL) {
                fillView(holder.itemView, items[position].searchItem, position)
                FontUtils.handleTextSize(holder.itemView)
            } else {
                // Binding the trailing loading card fetches the next page, and isLoading keeps a
                // rebind from sending a duplicate request.
                if (!isLoading) {
                    isLoading = true
                    makeSearch()
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            return items[position].cardType
        }

        override fun getItemCount(): Int {
            return items.size
        }

        private fun fillView(view: View, item: SearchItem?, position: Int) {
            if (item != null) {
                val title = view.findViewById<TextView>(R.id.title)
                title.text = item.getTitle()
                val image = item.image
                if (image != null && image.length > 0) {
                    view.findViewById<View>(R.id.image_layout).visibility = View.VISIBLE
                    UtilsBase.setImage(view.findViewById(R.id.image), item.image, true)
                } else {
                    view.findViewById<View>(R.id.image_layout).visibility = View.GONE
                }
                val separator = view.findViewById<View>(R.id.separator)
                // The first row hides its separator.
                separator.visibility = if (position == 0) View.GONE else View.VISIBLE
                // Clicks are wired only when the host activity implements DeepLinkHandler. The
                // link is then passed to it together with true.
                if (activity != null && activity is DeepLinkHandler) {
                    val clickable = view.findViewById<View>(R.id.clickable)
                    clickable.setOnClickListener {
                        (activity as DeepLinkHandler).proceedWithDeepLink(
                            item.link,
                            true
                        )
                    }
                }
            }
        }
    }

    /**
     * searchItem is null for loading cards, and fillView does nothing for a null item.
     */
    inner class SearchAdapterItem(val cardType: Int, val searchItem: SearchItem?)
}
