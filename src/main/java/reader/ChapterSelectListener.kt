/*
 * Jumps the reader pager, with smooth scrolling, to the chapter tapped in the chapter list, sets
 * it as current and closes the open dialog.
 */
package reader

import android.view.View
import adapter.ChapterListAdapter
import com.norronex.txt.CollectionReadActivity
import app.data.model.SfmChapter

class ChapterSelectListener(private val activity: CollectionReadActivity) : ChapterListAdapter.ChapterClickListener {
    override fun onChapterClick(view: View?, index: Int, chapters: List<SfmChapter>) {
        activity.currentChapter = chapters[index]
        activity.binding.viewPager.setCurrentItem(index, true)
        activity.dialog?.dismiss()
    }
}
