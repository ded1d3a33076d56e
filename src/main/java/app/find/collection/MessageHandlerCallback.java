/*
 * Handler callback that moves a banner carousel forward by one item each time a message arrives.
 * It reads the first visible position from the holder's nested layout manager and smooth-scrolls
 * the holder's RecyclerView to the next position. Whoever posts the messages controls the pace.
 */
package app.find.collection;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 advances a banner list; the message is always reported as handled.
 */
public final class MessageHandlerCallback implements Handler.Callback {

    /**
     * Branch selector; the only constructor sets it to 0.
     */
    public final int kind;
    /**
     * Held as Object and cast back to BannersViewHolder in the kind-0 branch.
     */
    public final Object target;

    @Override
    public final boolean handleMessage(Message message) {
        int currentKind = this.kind;
        Object obj = target;
        switch (currentKind) {
            case 0:
                BannersDelegate.BannersViewHolder bannersViewHolder = (BannersDelegate.BannersViewHolder) obj;
                Intrinsics.checkNotNullParameter(bannersViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(message, "it");
                RecyclerView.LayoutManager layoutManager = bannersViewHolder.getNestedLayoutManager();
                // Any other layout manager type is left alone rather than cast, so the message
                // then has no effect.
                if (!(layoutManager instanceof VisibilityCallbackLinearLayoutManager)) {
                    layoutManager = null;
                }
                if (layoutManager != null) {
                    LinearLayoutManager linearLayoutManager = (VisibilityCallbackLinearLayoutManager) layoutManager;
                    Object listView = bannersViewHolder.getBinding().second;
                    RecyclerView recyclerView = (RecyclerView) listView;
                    // The target is one past the first visible item; for example, first visible 3
                    // scrolls to 4.
                    int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition() + 1;
                    recyclerView.smoothScrollToPosition(findFirstVisibleItemPosition);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Always builds the kind-0 banner variant, wrapping the given holder.
     */
    public MessageHandlerCallback(BannersDelegate.BannersViewHolder bannersViewHolder) {
        this.kind = 0;
        this.target = bannersViewHolder;
    }
}
