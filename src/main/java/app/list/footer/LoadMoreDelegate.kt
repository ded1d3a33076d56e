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

class LoadMoreDelegate(var clickListener: LoadMoreClickListener?)  :
    ItemBinder<LoadMoreDelegate.LoadMoreViewHolder, LoadMoreDelegate.Model>() {

    override fun createViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val itemView: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_load_more, viewGroup, false)
        return LoadMoreViewHolder(itemView)
    }

    override fun bindViewHolder(holder: LoadMoreViewHolder, model: Model) {
        val layoutParams = holder.itemView.layoutParams
        // The cast may return null, for example under another layout manager. Then full span is left unset
        // and binding goes on.
        CloseUtil.castLayoutParams(layoutParams, StaggeredGridLayoutManager.LayoutParams::class.java)?.isFullSpan = true
        holder.loadMoreText.text = model.title
        // Each bind sets a new click listener built from this delegate. It replaces the listener
        // left by any earlier bind of this holder.
        holder.loadMoreText.setOnClickListener { clickListener?.let { (it as LoadMoreController).loadMore() } }
    }

    interface LoadMoreClickListener

    class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val loadMoreText by lazy { itemView.findViewById(IdResources.tv_load_more) as TextView }
    }

    data class Model(var title: String)
}
