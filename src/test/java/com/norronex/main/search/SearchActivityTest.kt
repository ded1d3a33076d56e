/*
 * Exercises the search screen opened through its ARouter route. One test types a keyword and fires
 * the IME search action. It waits for a SearchFragment whose view model and rendered views carry
 * the expected title, then forces a next-page request whose cursor lacks the keyword and waits for
 * the server's refusal as a toast. The other test checks that a whitespace-only keyword creates
 * neither a results pager nor a SearchFragment. texts gathers every TextView string under a view,
 * so rendered rows can be checked without knowing their layout.
 */
package com.norronex.main.search

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.auth3.RequestInfoProvider
import app.search.SearchFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.toolkit.App
import com.tencent.mmkv.MMKV
import network.RequestInfoHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import router.RouteTables
import search.CollectionDelegate
import start.StandInSetting
import start.waitFor

/** Search (/search/SearchActivity): a typed keyword fills the results from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SearchActivityTest {

    @Before
    fun start() {
        StandInSetting.apply(StandInSetting.server.baseUrl)
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RequestInfoHolder.provider = RequestInfoProvider()
        StandInSetting.freshStart()
    }

    private fun openSearch(): SearchActivity {
        val app = RuntimeEnvironment.getApplication() as Application
        ARouter.getInstance().build("/search/SearchActivity").navigation(app)
        // The route starts SearchActivity through the application context. The shadow records that
        // intent, and the activity under test is built from it.
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(SearchActivity::class.java, requireNotNull(intent)).setup().get()
    }

    /**
     * Depth-first: a TextView yields its text, a ViewGroup yields its children's texts in order,
     * and any other view yields nothing. RecyclerView rows count only once they are attached as
     * children.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aTypedKeywordShowsTheMatchingStoriesAndARefusedNextPageIsTold() {
        val page = openSearch()
        page.binding.searchInput.setText("lighthouse")
        page.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        waitFor { page.supportFragmentManager.fragments.any { it is SearchFragment } }
        val results = page.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().first()
        waitFor {
            results.searchViewModel.items.value.orEmpty().filterIsInstance<CollectionDelegate.CollectionModel>()
                .any { it.collection.title == "The Lighthouse Keeper" }
        }
        // Checks that the title reached the screen, not only the view model's list.
        waitFor { texts(results.requireView()).contains("The Lighthouse Keeper") }
        // While results show, listLayout is expected to be hidden.
        assertEquals(View.GONE, page.binding.listLayout.visibility)

        // A next page whose address lost its keyword: the loading row that shows asks for it, and
        // the stand-in's refusal is told.
        results.searchViewModel.cursor = "/search?page=collection&offset=10"
        results.searchViewModel.buildItems()
        waitFor { ShadowToast.getTextOfLatestToast() == "keyword is required" }
    }

    @Test
    fun aBlankKeywordSearchesNothing() {
        val page = openSearch()
        // Three spaces count as a blank keyword, so the search action should start nothing.
        page.binding.searchInput.setText("   ")
        page.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // One idle pass runs whatever the action posted before the checks that nothing was set up.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(page.binding.viewPager.adapter)
        assertTrue(page.supportFragmentManager.fragments.none { it is SearchFragment })
    }
}
