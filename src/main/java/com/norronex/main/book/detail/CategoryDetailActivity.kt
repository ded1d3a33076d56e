/*
 * Hosts a TagDetailFragment under the route /find/CategoryDetailActivity and passes on the
 * category id from its intent. The toolbar's back navigation is wired to ClickHandler, and the
 * fragment is added only on a fresh start.
 */
package com.norronex.main.book.detail

import android.os.Bundle
import androidx.fragment.app.commit
import app.base.BaseActivity
import app.binding.CategoryDetailBinding
import app.bookdetail.observers.TagDetailFragment
import com.alibaba.android.arouter.facade.annotation.Route
import fm.kaka.android.R
import app.edit.personal.ClickHandler

@Route(path = "/find/CategoryDetailActivity")
class CategoryDetailActivity : BaseActivity<CategoryDetailBinding>() {

    /**
     * Read lazily from the intent on first use; a missing extra gives 0, which is forwarded
     * unchanged.
     */
    private val categoryId by lazy { intent.getLongExtra("key_category_id", 0L) }

    override fun createViewBinding() = CategoryDetailBinding.inflate(layoutInflater)

    override fun setupToolbar(savedInstanceState: Bundle?) {
        (binding() as CategoryDetailBinding).toolbar.setNavigationOnClickListener(ClickHandler(this))
    }

    override fun hasToolbar(): Boolean = true

    override fun getPageName(): String = "category_books"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.container, TagDetailFragment().apply {
                    arguments = Bundle().apply {
                        putLong("key_category_id", categoryId)
                    }
                })
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
