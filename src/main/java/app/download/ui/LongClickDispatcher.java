package app.download.ui;

import android.view.View;

import app.exchange.ExchangeAdapter;
import app.listener.ItemListeners;

/**
 * One listener serves three long-click sources. The constructor fixes type, and onLongClick casts
 * target and argument to match it.
 */
public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    public LongClickDispatcher(ExchangeAdapter target, Object argument) {
        this.type = 2;
        this.target = target;
        this.argument = argument;
    }

    public LongClickDispatcher(pj.l_2 target, DownloadingAdapter.DownloadingItem argument) {
        this.type = 0;
        this.target = target;
        this.argument = argument;
    }

    public LongClickDispatcher(pj.p_2 target, CollectionItemDelegate.CollectionItemModel argument) {
        this.type = 1;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Every branch returns false, so the long click is never reported as consumed.
        switch (this.type) {
            case 0:
                pj.l_2 function1 = (pj.l_2) this.target;
                DownloadingAdapter.DownloadingItem downloadingItem = (DownloadingAdapter.DownloadingItem) this.argument;
                qj.j_2.e(function1, "$itemLongCallback");
                function1.invoke(downloadingItem);
                return false;
            case 1:
                pj.p_2 function2 = (pj.p_2) this.target;
                CollectionItemDelegate.CollectionItemModel collectionItemModel = (CollectionItemDelegate.CollectionItemModel) this.argument;
                int i = CollectionItemDelegate.CollectionItemViewHolder.CLASS_MARKER;
                qj.j_2.e(function2, "$callback");
                qj.j_2.d(view, "it");
                // Unlike type 0, this type passes the clicked view along with the model.
                function2.invoke(view, collectionItemModel);
                return false;
            // Any type other than 0 or 1 expects an ExchangeAdapter target. With no listener set,
            // the click is dropped.
            default:
                ExchangeAdapter exchangeAdapter = (ExchangeAdapter) this.target;
                Object obj = this.argument;
                qj.j_2.e(exchangeAdapter, "this$0");
                ItemListeners.OnItemLongClickListener listener = exchangeAdapter.listener;
                if (listener != null) {
                    qj.j_2.d(view, "it");
                    listener.onItemLongClick(view, obj);
                    return false;
                }
                return false;
        }
    }
}
