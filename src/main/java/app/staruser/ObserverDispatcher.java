/*
 * Feeds four LiveData streams of a star-user list fragment into its views, with type picking what
 * each emitted value means. Type 0 is a Boolean that drives the pull-to-refresh spinner, 1 an
 * error message for the state view, 2 the loaded list, and any other type a follow event that
 * reloads the data. Every branch but the last reaches the views through getBinding, which must be
 * non-null when a value arrives.
 */
package app.staruser;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norronex.data.event.FollowEvent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.base.BaseBindingFragment;
import app.util.NetworkUtils;
import app.view.StarUserListBinding;

public final class ObserverDispatcher implements Observer {
    public final int type;
    public final StarUserListFragment fragment;

    public ObserverDispatcher(StarUserListFragment starUserListFragment, int i) {
        this.type = i;
        this.fragment = starUserListFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The value is cast to the type its branch expects, so observing the wrong stream with a
        // given type throws ClassCastException.
        switch (this.type) {
            case 0:
                BaseBindingFragment starUserListFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(starUserListFragment, "this$0");
                androidx.viewbinding.ViewBinding viewBinding = starUserListFragment.getBinding();
                // checkNotNull throws when no binding is held, so a value that arrives while the
                // fragment has no view fails here rather than being ignored.
                Intrinsics.checkNotNull(viewBinding);
                SwipeRefreshLayout swipeRefreshLayout = ((StarUserListBinding) viewBinding).refreshLayout;
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // A null value is rejected by the check above before unboxing.
                swipeRefreshLayout.setRefreshing(bool.booleanValue());
                return;
            case 1:
                StarUserListFragment starUserListFragment2 = this.fragment;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(starUserListFragment2, "this$0");
                Intrinsics.checkNotNullExpressionValue(str, "it");
                // Blank strings are ignored. Others go to showWarning on a high-speed network and
                // to showReconnect otherwise.
                if (!kotlin.text.StringsKt.isBlank(str)) {
                    // The network check uses the fragment's context, so the fragment must be
                    // attached; requireContext throws otherwise.
                    if (NetworkUtils.isHighSpeedNetwork(starUserListFragment2.requireContext())) {
                        androidx.viewbinding.ViewBinding viewBinding2 = starUserListFragment2.getBinding();
                        Intrinsics.checkNotNull(viewBinding2);
                        ((StarUserListBinding) viewBinding2).stateView.showWarning(str);
                        return;
                    }
                    androidx.viewbinding.ViewBinding viewBinding3 = starUserListFragment2.getBinding();
                    Intrinsics.checkNotNull(viewBinding3);
                    ((StarUserListBinding) viewBinding3).stateView.showReconnect(str);
                    return;
                }
                return;
            case 2:
                StarUserListFragment starUserListFragment3 = this.fragment;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(starUserListFragment3, "this$0");
                // A null list fails this check before isEmpty is reached.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // An empty list only shows the empty state and leaves the adapter's data as it was.
                if (!list.isEmpty()) {
                    starUserListFragment3.getAdapter().setItems(list);
                    androidx.viewbinding.ViewBinding viewBinding4 = starUserListFragment3.getBinding();
                    Intrinsics.checkNotNull(viewBinding4);
                    ((StarUserListBinding) viewBinding4).stateView.showContent();
                    return;
                }
                androidx.viewbinding.ViewBinding viewBinding5 = starUserListFragment3.getBinding();
                Intrinsics.checkNotNull(viewBinding5);
                ((StarUserListBinding) viewBinding5).stateView.showEmpty();
                return;
            default:
                StarUserListFragment starUserListFragment4 = this.fragment;
                FollowEvent followEvent = (FollowEvent) obj;
                Intrinsics.checkNotNullParameter(starUserListFragment4, "this$0");
                // The event's fields are not read; any follow event triggers a full reload through
                // loadData.
                starUserListFragment4.loadData();
                return;
        }
    }
}
