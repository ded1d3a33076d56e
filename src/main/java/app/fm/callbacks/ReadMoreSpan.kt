package app.fm.callbacks

import android.app.Activity
import android.view.View
import router.Router

/**
 * The "read more" link after a collection's introduction: opens the collection's detail sheet
 * (synopsis, author, subscribe, share) for the book id of activity's intent. kind says which page
 * the link is on; 1 is the collection page.
 */
class ReadMoreSpan(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        Router.getInstance().build("/fm/FmCollectionDetailActivity")
            .withLong("bookid", activity.intent.getLongExtra("bookid", 0L))
            .navigation()
    }
}
