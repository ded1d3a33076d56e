/*
 * Follows the reader's ViewPager2. When a drag settles while the index already sits on the first
 * or last chapter, it shows an edge tip. Each selected page becomes the activity's current chapter
 * and is saved as the last-read chapter. The pageIndex and scrollState Ref holders are shared with
 * the code that built this callback, so the index set in onPageSelected is the one that
 * onPageScrollStateChanged checks.
 */
package reader

import androidx.viewpager2.widget.ViewPager2
import app.data.model.SfmChapter
import app.kvstore.ReadPrefs
import fm.kaka.android.R
import app.ui.util.AppUtils
import com.norronex.toolkit.json.JsonHelper
import com.norronex.txt.CollectionReadActivity
import kotlin.jvm.internal.Ref

class ChapterPageChangeCallback(
    private val pageIndex: Ref.IntRef,
    private val chapters: List<SfmChapter>,
    private val activity: CollectionReadActivity,
    private val scrollState: Ref.IntRef
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // In ViewPager2, state 1 is dragging and 0 is idle, so only a user drag that comes to rest
        // counts. With a single chapter, index 0 matches the last-page test first.
        if (scrollState.element == 1 && state == 0) {
            if (pageIndex.element >= chapters.size - 1) {// last page
                AppUtils.showToast(activity.getString(R.string.read_last_page_tip))
            } else if (pageIndex.element <= 0) {// first page
                AppUtils.showToast(activity.getString(R.string.read_first_page_tip))
            }
        }
        // The state is stored after the check, so the next call compares against this one.
        scrollState.element = state
    }
    
    override fun onPageSelected(position: Int) {
        pageIndex.element = position
        if (chapters.size > position) {
            activity.currentChapter = chapters[position]
            activity.collectionId?.let {
                chapters[position].chapterId.let { chapterId ->
                    if (it != 0L && chapterId != 0L) {
                        // The chapter is remembered per collection under
                        // "book-<collectionId>-read". A zero collection or chapter id skips the
                        // write.
                        ReadPrefs.mmkvHolder.encode("book-$it-read", chapterId)
                    }
                }
            }
            ReadPrefs.setLastReadChapter(
                JsonHelper.toJson(activity.currentChapter)
            )
        }
    }
}
