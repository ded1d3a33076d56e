/*
 * Builds and shows the playlist as a wrap-content bottom sheet. It inflates the layout, stores the
 * dialog on the activity, and fills a header with the chapter count and collection title. Below
 * that it shows a list of the cached chapters, scrolled to the current one. The activity field is
 * cleared first and set right after show(). Every PlayerHolder lookup goes through checkNotNull,
 * so this must only run while a chapter cache exists.
 */
package app.fm.callbacks

import app.fm.adapter.EpisodeListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.player.PlayerHolder
import app.player.service.ChapterCache
import app.text.ViewUtils
import app.util.AppResources
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.norronex.fm.FmPlayerActivity
import databinding.GiftItemBinding
import fm.kaka.android.R

class PlaylistDialogShower(private val activity: FmPlayerActivity) : () -> Unit {
    override fun invoke() {
        activity.playlistDialog = null

        val inflate: GiftItemBinding = GiftItemBinding.inflate(activity.layoutInflater)
        val dialogSizeSpec = BottomSheet(LayoutMode.WRAP_CONTENT)
        val dialog: MaterialDialog = MaterialDialog(activity, dialogSizeSpec)

        dialog.customView(null, inflate.root, false, true, false, false)
        dialog.show()
        activity.playlistDialog = dialog

        dialog.onDismiss(ClearPlayerDialogAction(activity))
        // Reads the activity field rather than the local dialog, so the corner radius is applied
        // only while the field still holds a dialog.
        val playlistDialog: MaterialDialog? = activity.playlistDialog
        if (playlistDialog != null) {
            playlistDialog.cornerRadius(24.0f)
        }
        inflate.tvCurrentPlay.setText(AppResources.getFormattedString(R.string.current_play, checkNotNull<ChapterCache>(PlayerHolder.getChapterCache()).getChapters().size))

        val collection = activity.collection
        collection?.title?.let {
            inflate.tvCollectionName.setText(it)
        }
        // The click handler is attached even when no collection title was set.
        ViewUtils.setOnClick(inflate.tvCollectionName, OpenCollectionAction(activity))
        inflate.recyclerView.setLayoutManager(LinearLayoutManager(activity))
        // The header count and the adapter read the same cached chapter list, so the count matches
        // the number of rows.
        val epAdapter = EpisodeListAdapter(checkNotNull<ChapterCache>(PlayerHolder.getChapterCache()).getChapters())
        epAdapter.listener = ChapterClickListener(activity)
        inflate.recyclerView.setAdapter(epAdapter)
        // Scrolls to the position of the current chapter's id in the cache's indexer. This relies
        // on the indexer following the same order as the adapter's list.
        inflate.recyclerView.scrollToPosition(checkNotNull<ChapterCache>(PlayerHolder.getChapterCache()).getChapterIndexer().indexOf(checkNotNull<ChapterCache>(PlayerHolder.getChapterCache()).getCurrentChapter()?.chapterId))

    }
}
