/*
 * A LiveData observer for a chapter reading fragment that branches on kind. Kind 0 shows loading
 * for a "loading" string, and kind 1 shows error or content text from a (code, message) pair. Any
 * other kind loads a list into the adapter and restores the scroll position from the fragment's
 * read percentage, then hides the loading state.
 */
package reader;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseBindingFragment;

import databinding.ReaderViewBinding;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReaderObserver implements Observer {
    public final int kind;
    public final ChapterReadFragment owner;

    public ReaderObserver(ChapterReadFragment chapterReadFragment, int kind) {
        this.kind = kind;
        this.owner = chapterReadFragment;
    }

    @Override
    public final void onChanged(Object it) {
        float percent;
        switch (this.kind) {
            case 0: {
                BaseBindingFragment fragment = this.owner;
                int defaultPage = ChapterReadFragment.defaultPage;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (Intrinsics.areEqual((String) it, "loading")) {
                    ((ReaderViewBinding) fragment.getBinding()).stateView.showLoading();
                    return;
                }
                return;
            }
            case 1: {
                BaseBindingFragment fragment = this.owner;
                Pair pair = (Pair) it;
                int defaultPage = ChapterReadFragment.defaultPage;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (((Number) pair.getFirst()).intValue() == -1) {
                    ((ReaderViewBinding) fragment.getBinding()).stateView.showError((String) pair.getSecond());
                    return;
                }
                ((ReaderViewBinding) fragment.getBinding()).stateView.showContent((String) pair.getSecond());
                return;
            }
            default: {
                ChapterReadFragment fragment = this.owner;
                // The list reaches the adapter before any scrolling, so item counts reflect the
                // new data.
                List list = (List) it;
                int defaultPage = ChapterReadFragment.defaultPage;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.adapter.setData(list);
                // A positive direction asks whether the list can scroll further down; when it
                // cannot, the position is not restored and readProgress is left as it was.
                if (((ReaderViewBinding) fragment.getBinding()).recyclerView.canScrollVertically(2)) {
                    percent = fragment.getPercent();
                    if (percent == 1.0f) {
                        ((ReaderViewBinding) fragment.getBinding()).recyclerView.scrollToPosition(fragment.adapter.getItemCount() - 1);
                    } else if (percent == 0.0f) {
                        ((ReaderViewBinding) fragment.getBinding()).recyclerView.scrollToPosition(0);
                    } else {
                        RecyclerView recyclerView = ((ReaderViewBinding) fragment.getBinding()).recyclerView;
                        // Example: 11 items at 0.5 gives (11 - 1) * 0.5 = 5.0, so the list scrolls
                        // to position 5.
                        float position = (fragment.adapter.getItemCount() - 1) * fragment.getPercent();
                        // The item count is finite, so NaN can only come from a NaN percent, and
                        // that case throws instead of scrolling.
                        if (Float.isNaN(position)) {
                            throw new IllegalArgumentException("Cannot round NaN value.");
                        }
                        recyclerView.scrollToPosition(Math.round(position));
                    }
                    // Records the percent just restored as the fragment's reading progress.
                    fragment.readProgress = fragment.getPercent();
                }
                ((ReaderViewBinding) fragment.getBinding()).stateView.hideLoading();
                return;
            }
        }
    }
}
