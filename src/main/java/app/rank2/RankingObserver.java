/*
 * Updates a BookRankFragment's screen from four streams, chosen by kind. Kind 0 shows the loading
 * state when a Boolean is true, and kind 1 fills the adapter or shows the empty state from a List.
 * Kind 2 shows a non-blank error String as a warning or as a reconnect prompt, depending on
 * network speed. Any other kind sets a non-blank String as the toolbar title of the hosting
 * BookRankActivity.
 */
package app.rank2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.norronex.main.ranking.BookRankActivity;

import app.base.BaseBindingFragment;
import app.binding.CategoryDetailBinding;
import app.binding.RecyclerContainerBinding;
import app.util.NetworkUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RankingObserver implements Observer {
    /**
     * 0, 1 and 2 select their own branches; every other value falls into the toolbar-title branch.
     */
    public final int kind;
    public final BookRankFragment owner;

    @Override
    public final void onChanged(Object obj) {
        final int i2;
        switch (this.kind) {
            case 0:
                BaseBindingFragment bookRankFragment = this.owner;
                Boolean bool = (Boolean) obj;
                i2 = BookRankFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(bookRankFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // False does nothing here, leaving whatever state the container already shows.
                if (bool.booleanValue()) {
                    ((RecyclerContainerBinding) bookRankFragment.getBinding()).rightContainer.showLoading();
                    return;
                }
                return;
            case 1:
                BookRankFragment bookRankFragment2 = this.owner;
                List list = (List) obj;
                i2 = BookRankFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(bookRankFragment2, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // An empty list leaves the adapter's old items in place and only switches the
                // container to its empty state.
                if (!list.isEmpty()) {
                    bookRankFragment2.adapter.setItems(list);
                    ((RecyclerContainerBinding) bookRankFragment2.getBinding()).rightContainer.showContent();
                    return;
                }
                ((RecyclerContainerBinding) bookRankFragment2.getBinding()).rightContainer.showEmpty();
                return;
            case 2:
                BookRankFragment bookRankFragment3 = this.owner;
                String str = (String) obj;
                i2 = BookRankFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(bookRankFragment3, "this$0");
                Intrinsics.checkNotNullExpressionValue(str, "it");
                // Blank strings, whether empty or only whitespace, are ignored, so an empty error
                // leaves the current state shown.
                if (!kotlin.text.StringsKt.isBlank(str)) {
                    // On a high-speed network the message is shown as a warning; otherwise the
                    // same message goes to the reconnect state.
                    if (NetworkUtils.isHighSpeedNetwork(bookRankFragment3.requireContext())) {
                        ((RecyclerContainerBinding) bookRankFragment3.getBinding()).rightContainer.showWarning(str);
                        return;
                    } else {
                        ((RecyclerContainerBinding) bookRankFragment3.getBinding()).rightContainer.showReconnect(str);
                        return;
                    }
                }
                return;
            default:
                Fragment fragment = this.owner;
                String str2 = (String) obj;
                i2 = BookRankFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(str2, "it");
                // A blank title is ignored, so the toolbar keeps its current title.
                if (!kotlin.text.StringsKt.isBlank(str2)) {


                    FragmentActivity o = fragment.getActivity();

                    BookRankActivity bookRankActivity;
                    // getActivity returns null when the fragment is detached, and instanceof is
                    // false for null, so the title is skipped then, just as under any host
                    // activity other than BookRankActivity.
                    if (o instanceof BookRankActivity) {
                        bookRankActivity = (BookRankActivity) o;
                    } else {
                        bookRankActivity = null;
                    }

                    if (bookRankActivity != null) {
                        ((CategoryDetailBinding) bookRankActivity.getBinding()).toolbar.setTitle(str2);
                    }
                }
                return;
        }
    }

    /**
     * The kind decides which branch of onChanged this instance runs; the fragment is the one whose
     * views it updates.
     */
    public RankingObserver(BookRankFragment bookRankFragment, int i) {
        this.kind = i;
        this.owner = bookRankFragment;
    }
}
