/*
 * Binds a loading row that shows the model's text across the full width of a staggered grid and,
 * after each bind, asks the listener to load more. The request is posted to the row view, so it
 * runs later on the main thread rather than inside the adapter's bind call.
 */
package app.list.footer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.ItemBinder
import app.loadmore.LoadMoreController
import app.ui.util.CloseUtil
import fm.kaka.android.R
import fm.kaka.android.R.id as IdResources

class LoadingDelegate(var clickListener: LoadMoreDelegate.LoadMoreClickListener? = null)  :
    ItemBinder<LoadingDelegate.LoadingViewHolder, LoadingDelegate.LoadingModel>() {

    override fun createViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val itemView: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_loading, viewGroup, false)
        return LoadingViewHolder(itemView)
    }

    override fun bindViewHolder(holder: LoadingViewHolder, model: LoadingModel) {
        val layoutParams = holder.itemView.layoutParams
        // The cast may return null. Then full span is not set, and the text and post below still run.
        CloseUtil.castLayoutParams(layoutParams, StaggeredGridLayoutManager.LayoutParams::class.java)?.isFullSpan = true
        holder.contentView.text = model.text
        // A null listener skips the request. A non-null listener is cast to LoadMoreController.
        // Because every bind posts again, rebinding this row requests another load.
        holder.itemView.post { clickListener?.let { (it as LoadMoreController).loadMore() } }
    }

    class LoadingModel(var text: String)

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val contentView by lazy { itemView.findViewById(IdResources.tv_content) as TextView }
    }
}
