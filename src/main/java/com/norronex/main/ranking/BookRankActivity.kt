package com.norronex.main.ranking

import android.os.Bundle
import androidx.fragment.app.commit
import app.base.BaseActivity
import app.binding.CategoryDetailBinding
import app.rank2.RankPagerFragment
import com.alibaba.android.arouter.facade.annotation.Route
import fm.kaka.android.R

/**
 * @description 排行榜: the ranking pager (daily, weekly, monthly); the "type" extra picks the tab
 */
@Route(path = "/book/RankActivity")
class BookRankActivity : BaseActivity<CategoryDetailBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun createViewBinding() = CategoryDetailBinding.inflate(layoutInflater)

    override fun setupToolbar(savedInstanceState: Bundle?) {
        binding().toolbar.setNavigationOnClickListener { finish() }
    }

    override fun hasToolbar(): Boolean = true

    override fun getPageName(): String = "ranking"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; a recreated activity keeps the restored fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.container, RankPagerFragment())
            }
        }
    }
}
