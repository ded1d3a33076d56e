package app.find.collection;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import rb.i_2;
import rb.k_2;

/**
 * Kind 0 advances a banner list and kind 1 flushes a queue; each constructor fixes the kind, and
 * both branches always report the message as handled.
 */
public final class MessageHandlerCallback implements Handler.Callback {

    public final int kind;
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
                RecyclerView.LayoutManager layoutManager = bannersViewHolder.getItemAnimator();
                // Any other layout manager makes the message a no-op.
                if (!(layoutManager instanceof VisibilityCallbackLinearLayoutManager)) {
                    layoutManager = null;
                }
                if (layoutManager != null) {
                    LinearLayoutManager linearLayoutManager = (VisibilityCallbackLinearLayoutManager) layoutManager;
                    Object listView = bannersViewHolder.binding.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) listView;
                    // Scrolls one item past the first visible one, e.g. first visible 3 scrolls to
                    // 4; no upper bound is checked here.
                    int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition() + 1;
                    recyclerView.smoothScrollToPosition(findFirstVisibleItemPosition);
                }
                return true;
            default:
                Iterator it = ((k_2) obj).d.iterator();
                while (it.hasNext()) {
                    k_2.c_2 queueEntry = (k_2.c_2) it.next();
                    k_2.b_2 queueCounter = ((k_2) obj).c;
                    // Each pending entry hands off its built value once and gets a fresh builder,
                    // so the same state is not delivered twice.
                    if (!queueEntry.d && queueEntry.c) {
                        i_2 built = queueEntry.b.b();
                        queueEntry.b = new i_2.b_2();
                        queueEntry.c = false;
                        queueCounter.g(queueEntry.a, built);
                    }
                    // Stops as soon as this check passes; remaining entries wait for a later
                    // message.
                    if (((k_2) obj).b.d(0)) {
                        break;
                    }
                }
                return true;
        }
    }

    public MessageHandlerCallback(BannersDelegate.BannersViewHolder bannersViewHolder) {
        this.kind = 0;
        this.target = bannersViewHolder;
    }

    public MessageHandlerCallback(k_2 queue) {
        this.kind = 1;
        this.target = queue;
    }
}
