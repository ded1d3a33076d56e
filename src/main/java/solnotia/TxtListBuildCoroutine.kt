/*
 * Turns chapter text into the reader's row list: a title row, one part row per line, and a closing
 * blank row.
 */
package solnotia

import app.chapter.holder.ChapterBlankAdapter
import app.chapter.holder.ChapterPartAdapter
import app.chapter.holder.ChapterTitleAdapter
import app.data.model.SfmChapter

class TxtListBuildCoroutine(val text: String, val viewModel: TxtSolnoTia, val bookInfo: SfmChapter) {
    suspend operator fun invoke() {
        viewModel.listLiveData.postValue(
            arrayListOf<Any>().apply {
                add(ChapterTitleAdapter.TitleModel(bookInfo.title))
                // For example, "a\nb" gives two parts and four rows in all. Empty text still gives
                // one empty part row.
                addAll(text.split("\n").map { ChapterPartAdapter.PartModel(it) })
                add(ChapterBlankAdapter.BlankModel())
            }
        )
    }
}
