/*
 * Routes a view's long press to one of three targets, picked by which constructor built the
 * listener. The targets are a one-argument callback given a downloading item, a two-argument
 * callback given the pressed view and a collection item, or an exchange adapter's item listener
 * given a stored object. The type field records the constructor and decides both how target and
 * argument are cast and which call is made.
 */
package app.download.ui;

import android.view.View;

import app.exchange.ExchangeAdapter;
import recycler.BaseRecyclerAdapter;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Type 2: the argument is handed on untouched, so it can be any object the adapter's listener
     * expects.
     */
    public LongClickDispatcher(ExchangeAdapter target, Object argument) {
        this.type = 2;
        this.target = target;
        this.argument = argument;
    }

    public LongClickDispatcher(kotlin.jvm.functions.Function1 target, DownloadingAdapter.DownloadingItem argument) {
        this.type = 0;
        this.target = target;
        this.argument = argument;
    }

    public LongClickDispatcher(kotlin.jvm.functions.Function2 target, CollectionItemDelegate.CollectionItemModel argument) {
        this.type = 1;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Every branch returns false, so the long press is never reported as consumed, even when a
     * callback ran.
     */
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.target;
                DownloadingAdapter.DownloadingItem downloadingItem = (DownloadingAdapter.DownloadingItem) this.argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$itemLongCallback");
                function1.invoke(downloadingItem);
                return false;
            case 1:
                kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) this.target;
                CollectionItemDelegate.CollectionItemModel collectionItemModel = (CollectionItemDelegate.CollectionItemModel) this.argument;
                int i = CollectionItemDelegate.CollectionItemViewHolder.VIEW_TYPE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function2, "$callback");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
                function2.invoke(view, collectionItemModel);
                return false;
            default:
                ExchangeAdapter exchangeAdapter = (ExchangeAdapter) this.target;
                Object obj = this.argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exchangeAdapter, "this$0");
                // The listener is read at press time, not at construction, so one set or cleared
                // later still takes effect; with none set the press is ignored.
                BaseRecyclerAdapter.OnItemClickListener listener = exchangeAdapter.getListener();
                if (listener != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
                    listener.onItemLongClick(view, obj);
                    return false;
                }
                return false;
        }
    }
}
