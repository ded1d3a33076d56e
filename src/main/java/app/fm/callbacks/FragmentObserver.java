/*
 * Routes values from the comment screen's LiveData streams into its state layout and loading
 * dialog, picking the handling by the type code fixed at construction. Code 0 reads a Boolean,
 * code 1 a list of comments, code 2 a pair whose second part is a message, and any other code a
 * status string. An instance handles only the value shape its code expects, and a value of another
 * shape fails the cast. Apart from the code, the only state involved is the owning fragment, whose
 * statusHolder dialog field this observer creates, shows, dismisses and clears.
 */
package app.fm.callbacks;

import android.app.Dialog;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import databinding.FmCommentBinding;
import wallet.LoadingDialog;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.util.NetworkUtils;

import java.util.List;

/**
 * Observer for FmCommentFragment. Type 0 takes a loading flag, 1 a page of comments, 2 an error
 * pair, and any other type a loading dialog status string.
 */
public final class FragmentObserver implements Observer {
    /**
     * Read on every onChanged call to pick the branch; it does not change after construction.
     */
    public final int type;
    /**
     * Fragment whose binding, adapter and statusHolder the branches read and write.
     */
    public final FmCommentFragment owner;

    public FragmentObserver(FmCommentFragment commentFragment, int type) {
        this.type = type;
        this.owner = commentFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        FmCommentFragment commentFragment;
        int currentType = this.type;
        // Starts true and is cleared only in the code 2 branch, when the message is empty.
        boolean hasMessage = true;
        if (currentType != 0) {
            if (currentType != 1) {
                if (currentType != 2) {
                    FmCommentFragment loadingFragment = this.owner;
                    // Any status other than "loading" is handled as a request to close the dialog.
                    String status = (String) obj;
                    Intrinsics.checkNotNullParameter(loadingFragment, "this$0");
                    if (Intrinsics.areEqual(status, "loading")) {
                        // The dialog is created lazily and kept in the field, so repeated
                        // "loading" values show the same dialog instead of creating new ones.
                        if (loadingFragment.statusHolder == null) {
                            loadingFragment.statusHolder = new LoadingDialog(loadingFragment.requireContext());
                        }
                        Dialog dialog = loadingFragment.statusHolder;
                        if (dialog != null) {
                            // Made non-cancelable, so only a later non-loading status closes it.
                            dialog.setCancelable(false);
                        }
                        Dialog dialog2 = loadingFragment.statusHolder;
                        if (dialog2 != null) {
                            dialog2.show();
                            return;
                        }
                        return;
                    }
                    Dialog dialog3 = loadingFragment.statusHolder;
                    if (dialog3 != null) {
                        // Clearing the field after dismissing makes the next "loading" status
                        // build a new dialog from requireContext().
                        dialog3.dismiss();
                        loadingFragment.statusHolder = null;
                        return;
                    }
                    return;
                }
                commentFragment = this.owner;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(commentFragment, "this$0");
                // An error pair whose second part is "" returns here and leaves the state layout
                // unchanged.
                if (((CharSequence) pair.getSecond()).length() <= 0) {
                    hasMessage = false;
                }
                if (!hasMessage) {
                    return;
                }
                // The same text is shown either way: as a general error when the network is
                // available, and as a network error when it is not.
                if (NetworkUtils.isNetworkAvailable(commentFragment.getContext())) {
                    ViewBinding viewBinding = commentFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding);
                    ((FmCommentBinding) viewBinding).stateLayout.showError((String) pair.getSecond());
                    return;
                }
                ViewBinding viewBinding2 = commentFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding2);
                ((FmCommentBinding) viewBinding2).stateLayout.showNetworkError((String) pair.getSecond());
                return;
            }
            commentFragment = this.owner;
            List list = (List) obj;
            Intrinsics.checkNotNullParameter(commentFragment, "this$0");
            Intrinsics.checkNotNullExpressionValue(list, "it");
            // The view model posts the whole list each time, so a non-empty list replaces the
            // adapter's rows. An empty list shows the empty view and leaves adapter data untouched.
            if (!list.isEmpty()) {
                commentFragment.getAdapter().setItems(list);
                ViewBinding viewBinding3 = commentFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding3);
                ((FmCommentBinding) viewBinding3).stateLayout.showContent();
                return;
            }
            ViewBinding viewBinding4 = commentFragment.getBinding();
            Intrinsics.checkNotNull(viewBinding4);
            ((FmCommentBinding) viewBinding4).stateLayout.showEmpty();
            return;
        }
        // Code 0: a false value does nothing, so the loading state ends only when another branch
        // calls showContent, showEmpty or showError.
        commentFragment = this.owner;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(commentFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            ViewBinding viewBinding5 = commentFragment.getBinding();
            Intrinsics.checkNotNull(viewBinding5);
            ((FmCommentBinding) viewBinding5).stateLayout.showLoading();
        }
    }
}
