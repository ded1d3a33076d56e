/*
 * Leaves the player for the detail page of the current collection, passing the collection id as
 * the "bookid" extra.
 */
package app.fm.callbacks

import com.norronex.fm.FmPlayerActivity
import router.Router

internal class OpenCollectionAction(private val activity: FmPlayerActivity) : Function0<Unit> {

    /**
     * 跳转到当前有声书集的详情页。
     * 1. 检查 collection 非空且 collectionId 非空
     * 2. 关闭 playerDialog
     * 3. 关闭当前Activity
     * 4. 通过路由跳转到 FmCollectionActivity
     */
    override fun invoke() {
        activity.collection
            ?.collectionId
            ?.let { id ->
                val bookId = id.toLong()
                activity.playlistDialog?.dismiss()
                // finish only schedules the end of the activity, so the navigation below still
                // runs from this activity.
                activity.finish()
                Router.getInstance()
                    .build("/fm/FmCollectionActivity")
                    .withLong("bookid", bookId)
                    .navigation()
            }
    }
}
