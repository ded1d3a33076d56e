/*
 * Builds the collection screen's pager pages: each position's tab tag picks a routed fragment that
 * receives the book id from the activity intent, is recorded in the activity's fragments map, and,
 * for the rank tab, gets collectionInfo if it has loaded.
 */
package app.fm.callbacks

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norronex.fm.FmCollectionActivity
import router.Router
import unnamed.CommonUtils

class CollectionPagerAdapter(activity: FmCollectionActivity) : FragmentStateAdapter(activity) {
    private val typedActivity = activity

    override fun createFragment(position: Int): androidx.fragment.app.Fragment {
        val item = typedActivity.tabItems[position]
        // Any tag other than comment or rank, including an unknown one, gets the chapter fragment.
        val fragment = when (item.tag) {
            "comment" -> navigate("/fm/FmCommentFragment")
            "rank" -> navigate("/fm/FmRankFragment")
            else -> navigate("/fm/FmChapterFragment")
        }
        // A later page for the same tag replaces the earlier map entry.
        typedActivity.fragments[item.tag] = fragment
        if (item.tag == "rank") {
            val info = typedActivity.collectionInfo
            if (fragment is FmRankFragment && info != null) fragment.collection = info
        }
        return fragment
    }

    private fun navigate(path: String): androidx.fragment.app.Fragment {
        val key = CommonUtils.getBookId(typedActivity.intent)
        return Router.getInstance().build(path)
            .withLong("bookid", key)
            .navigation() as androidx.fragment.app.Fragment
    }

    override fun getItemCount(): Int {
        return typedActivity.tabItems.size
    }
}
