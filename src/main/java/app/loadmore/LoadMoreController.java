/*
 * Drives paging for a RecyclerView. A pull-to-refresh goes straight to the listener. loadMore
 * swaps the adapter's load-more footer for the loading footer, refreshes the list and asks the
 * listener for the next page. The loading and enabled flags gate repeated requests.
 */
package app.loadmore;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MultiTypeAdapter;
import app.list.footer.LoadMoreDelegate;
import app.list.footer.LoadingDelegate;
import app.list.footer.NoMoreDataDelegate;
import app.util.AppResources;

import fm.kaka.android.R;

/**
 * Controller for pagination and pull-to-refresh logic.
 * Integrates RecyclerView, Adapter, and SwipeRefreshLayout to handle data loading.
 */
public class LoadMoreController implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreDelegate.LoadMoreClickListener {

    public interface LoadMoreListener {
        void onRefresh();
        void onLoadMore();
    }

    public LoadMoreListener listener;
    /**
     * Set by loadMore but never cleared here, so later loadMore calls do nothing until other code
     * sets it back to false.
     */
    public boolean loading = false;
    public final LoadingDelegate.LoadingModel loadingItem =
            new LoadingDelegate.LoadingModel(AppResources.getString2(R.string.load_more));
    public final NoMoreDataDelegate.NoMoreDataModel noMoreItem =
            new NoMoreDataDelegate.NoMoreDataModel(AppResources.getString2( R.string.no_more_data));
    public final LoadMoreDelegate.Model loadMoreItem = new LoadMoreDelegate.Model(AppResources.getString2(R.string.load_more));
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public boolean enabled = true;

    @Override
    public void onRefresh() {
        if (listener != null) listener.onRefresh();
    }

    public void loadMore() {
        if (loading || !enabled) {
            return;
        }
        // With no RecyclerView attached, loadMore returns without marking loading or calling the
        // listener.
        if (recyclerView != null) {
            loading = true;
            MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerView.getAdapter();
            // Without the load-more footer in the list the swap is skipped, but the listener is
            // still called.
            if (adapter != null && adapter.items.contains(loadMoreItem)) {
                adapter.items.remove(loadMoreItem);
                adapter.items.add(loadingItem);
                // During scrolling or layout computation the notification is posted to run later,
                // since RecyclerView rejects adapter notifications while it is computing a layout.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                    adapter.notifyDataSetChanged();
                } else {
                    recyclerView.post(adapter::notifyDataSetChanged);
                }
            }
            if (listener != null) listener.onLoadMore();
        }
    }
}
