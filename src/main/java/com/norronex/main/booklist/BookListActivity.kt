/*
 * Shows one book list by adding a BookListFragment under the route /book/ListActivity, forwarding
 * the list id from its intent under the same listid key. It reuses the category detail layout, so
 * setupToolbar casts the binding back to CategoryDetailBinding to reach the toolbar.
 */
package com.norronex.main.booklist

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.binding.CategoryDetailBinding
import app.booklist.BookListFragment
import com.alibaba.android.arouter.facade.annotation.Route
import fm.kaka.android.R
import app.edit.personal.ClickHandler

/**
 * @description 书单详情
 */
@Route(path = "/book/ListActivity")
class BookListActivity : BaseActivity<ViewBinding>() {

    /**
     * A missing listid extra yields 0, which is passed to the fragment unchanged.
     */
    private val listId by lazy { intent.getLongExtra("listid", 0L) }

    override fun createViewBinding(): ViewBinding = CategoryDetailBinding.inflate(layoutInflater)

    override fun setupToolbar(savedInstanceState: Bundle?) {
        (binding() as CategoryDetailBinding).toolbar.setNavigationOnClickListener(ClickHandler(this))
    }

    override fun hasToolbar(): Boolean = true

    override fun getPageName(): String = "booklist"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped after recreation, when the restored fragment is already in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.container, BookListFragment().apply {
                    arguments = Bundle().apply {
                        putLong("listid",listId)
                    }
                })
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
