/*
 * Inflates the load-state footer layout and binds its progress bar, error text and retry button,
 * wiring the button's clicks to the callback the creator passes in. Each view is looked up only if
 * the previous one was found, and construction fails with a NullPointerException naming the first
 * id that is missing.
 */
package fenmevik

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fm.kaka.android.R
import app.ui.util.ViewFinder

class FooterViewHolder(parent: ViewGroup, val retryCallback: () -> Unit) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_footer_load_state, parent, false)
    ) {

    companion object {
        const val FOOTER_VIEW_TYPE = 0
    }


    val progressBar: ProgressBar
    val errorMsg: TextView
    val retryButton: TextView

    init {
        val itemView = this.itemView
        // missingId always holds the id currently being looked up, so after the chain it names the
        // first view not found; e.g. if errorMsgTv exists but loadPB does not, it stays at loadPB.
        var missingId = R.id.errorMsgTv
        val errorMsgView = ViewFinder.findChildViewById(itemView, R.id.errorMsgTv) as TextView?
        var loadBar: ProgressBar? = null
        var retryView: TextView? = null
        if (errorMsgView != null) {
            missingId = R.id.loadPB
            loadBar = ViewFinder.findChildViewById(itemView, R.id.loadPB) as ProgressBar?
            if (loadBar != null) {
                missingId = R.id.retryBtn
                retryView = ViewFinder.findChildViewById(itemView, R.id.retryBtn) as TextView?
            }
        }
        if (errorMsgView == null || loadBar == null || retryView == null) {
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // the inflated layout's root is a FrameLayout
        val rootLayout = itemView as FrameLayout
        progressBar = loadBar
        errorMsg = errorMsgView
        // Each click runs retryCallback, which the adapter supplies as a call to retry().
        retryView.setOnClickListener { retryCallback.invoke() }
        retryButton = retryView
    }
}
