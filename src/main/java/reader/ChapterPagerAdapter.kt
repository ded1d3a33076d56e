/*
 * Gives the reader pager one ChapterReadFragment per chapter. Each fragment gets the chapter, the
 * activity's collection id and a starting scroll fraction.
 */
package reader

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.data.model.SfmChapter
import app.kvstore.ReadPrefs
import com.norronex.txt.CollectionReadActivity
import kotlin.jvm.internal.Ref

class ChapterPagerAdapter(
    val chapters: List<SfmChapter>,
    val bookId: Ref.ObjectRef<Long?>,
    val activity: CollectionReadActivity
) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        val chapter = chapters[position]
        // The chapter whose id equals the held value resumes from its saved fraction. Clearing the
        // holder means only the first fragment made for it does this. Pages before the current
        // item start at 1 (the end) and later pages at 0. For example, with the current item at 3,
        // page 2 gets 1F.
        val percent = if (chapter.chapterId == bookId.element) {
            bookId.element = null
            val bid = chapter.collection?.collectionId
            // This reads the "<collectionId>-<chapterId>" key that ChapterReadFragment writes. A
            // missing or non-positive collection id gives 0.
            if (bid != null && bid > 0) ReadPrefs.mmkvHolder
                .decodeFloat("$bid-${chapter.chapterId}") else 0F
        } else if (activity.binding.viewPager.currentItem > position) {
            1F
        } else {
            0F
        }
        return ChapterReadFragment().apply {
            arguments = Bundle().apply {
                putParcelable("chapter", chapter)
                putLong("bookid", this@ChapterPagerAdapter.activity.collectionId)
                putFloat("percent", percent)
            }
        }
    }
    
    override fun getItemCount(): Int {
        return chapters.size
    }
}
