/*
 * Runs the search screen. The keyboard's search key, the action text or a tap on a recent keyword
 * each call search. search trims the text, moves it to the front of the recent list, swaps the
 * list for the results area and rebuilds the three result pages. Each search installs a new pager
 * adapter and a new tab mediator over the same TabLayout, with item ids taken from a counter so
 * the old pages are dropped. showTab moves the pager to a tab by index.
 */
package com.norronex.main.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.binding.SearchBinding
import app.search.SearchFragment
import app.util.AppResources
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import app.fm.callbacks.ActionDispatcher
import com.google.android.material.tabs.TabLayoutMediator
import fm.kaka.android.R
import search.SearchTextAdapter

/**
 * @description 搜索: a keyword box, the keywords searched on this screen, and the results in three
 * tabs (all, users, stories), one SearchFragment each.
 */
@Route(path = "/search/SearchActivity")
class SearchActivity : BaseActivity<SearchBinding>() {

    companion object {
        /**
         * This is the index of the users page in tabs, whose order is all (0), users (1), stories
         * (2).
         */
        const val USER_TAB = 1
    }

    /** Tab title and page of each tab; ActionDispatcher reads the titles. */
    var tabs: List<Pair<String, Fragment>> = emptyList()

    /**
     * Bumped on each search; it fixes the block of item ids that the current adapter owns.
     */
    private var generation = 0L
    private var mediator: TabLayoutMediator? = null
    private val recent = SearchTextAdapter()

    override fun createViewBinding(): SearchBinding {
        // The root must be a ConstraintLayout, or this cast throws. The views are passed to
        // SearchBinding in this fixed order.
        val root = layoutInflater.inflate(R.layout.search_activity, null, false) as ConstraintLayout
        return SearchBinding(
            root,
            root.findViewById<ConstraintLayout>(R.id.search_result_layout),
            root.findViewById<ConstraintLayout>(R.id.search_list_layout),
            root.findViewById<EditText>(R.id.search_input),
            root.findViewById<ImageView>(R.id.search_clear),
            root.findViewById<ImageView>(R.id.search_back),
            root.findViewById<RecyclerView>(R.id.recycler_view),
            root.findViewById<View>(R.id.search_divider),
            root.findViewById<Space>(R.id.space_status_bar),
            root.findViewById<TabLayout>(R.id.tab_layout),
            root.findViewById<TextView>(R.id.search_action),
            root.findViewById<TextView>(R.id.search_recent),
            root.findViewById<ViewPager2>(R.id.pager)
        )
    }

    override fun getPageName(): String = "search"

    override fun initView(savedInstanceState: Bundle?) {
        binding.iconView.setOnClickListener { finish() }
        binding.clearButton.setOnClickListener { binding.searchInput.setText("") }
        binding.titleView.setOnClickListener { search(binding.searchInput.text.toString()) }
        // Only the IME search action is consumed; any other action returns false so the default
        // handling runs.
        binding.searchInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.text.toString())
                true
            } else false
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = recent
        recent.listener = object : SearchTextAdapter.OnItemClickListener {
            override fun onItemClick(text: String) {
                binding.searchInput.setText(text)
                search(text)
            }
        }
    }

    /** Shows the results for the keyword in fresh tabs; a blank keyword is ignored. */
    fun search(text: String) {
        val keyword = text.trim()
        if (keyword.isEmpty()) return
        // The keyword moves to the front without duplicates. Example: ["a","b","c"] searched with
        // "b" gives ["b","a","c"].
        recent.texts = listOf(keyword) + recent.texts.filter { it != keyword }
        recent.notifyDataSetChanged()
        binding.listLayout.visibility = View.GONE
        binding.root.findViewById<View>(R.id.search_result_layout).visibility = View.VISIBLE

        tabs = listOf(
            AppResources.getString2(R.string.search_all) to SearchFragment.newInstance("0", keyword),
            AppResources.getString2(R.string.search_user) to SearchFragment.newInstance("user", keyword),
            AppResources.getString2(R.string.search_content) to SearchFragment.newInstance("collection", keyword)
        )
        // A new generation of item ids, so the pager drops the pages of the previous keyword.
        val base = ++generation * 10
        // Example: the first search uses ids 10, 11 and 12, and the second uses 20, 21 and 22.
        // containsItem is false for the old ids, so the pager drops their fragments instead of
        // reusing them. This holds while there are fewer than ten tabs.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment = tabs[position].second
            override fun getItemId(position: Int): Long = base + position
            override fun containsItem(itemId: Long): Boolean = itemId - base in 0 until tabs.size
        }
        // The previous mediator is detached before the new one attaches, so the TabLayout is never
        // driven by the discarded adapter and the new one together.
        mediator?.detach()
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, ActionDispatcher(this)).also { it.attach() }
    }

    fun showTab(index: Int) {
        // Works only once search has set an adapter; USER_TAB selects the users page.
        binding.viewPager.currentItem = index
    }
}
