/*
 * Connects a ListenFragment to four observed streams, with kind selecting the handler. Kinds 0
 * (login) and 1 (library change) both make the view model refresh, 2 toggles the refresh spinner,
 * and any other kind hands the list to the adapter. The list goes to the adapter even when empty,
 * with no empty-state switch.
 */
package app.listen.action;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norronex.data.event.LibraryEvent;
import com.norronex.data.event.LoginEvent;

import java.util.List;

import app.base.BaseBindingFragment;
import ui.binding.EmptyStateBinding;

public final class LibraryObserver<T> implements Observer<T> {
    public final int kind;
    public final ListenFragment owner;

    @Override
    public final void onChanged(T value) {
        switch (this.kind) {
            case 0:
                onLogin(this.owner, (LoginEvent) value);
                return;
            case 1:
                onLibraryChanged(this.owner, (LibraryEvent) value);
                return;
            case 2:
                onRefreshingChanged(this.owner, (Boolean) value);
                return;
            default:
                onItemsChanged(this.owner, (List) value);
                return;
        }
    }

    public LibraryObserver(ListenFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private static void onRefreshingChanged(BaseBindingFragment fragment, Boolean it) {
        // The binding is cast to EmptyStateBinding, so the fragment's layout must use that
        // binding.
        SwipeRefreshLayout refreshLayout = ((EmptyStateBinding) fragment.getBinding()).refreshLayout;
        refreshLayout.setRefreshing(it.booleanValue());
    }

    private static void onLogin(ListenFragment fragment, LoginEvent it) {
        fragment.getViewModel().refresh();
    }

    private static void onLibraryChanged(ListenFragment fragment, LibraryEvent it) {
        fragment.getViewModel().refresh();
    }

    private static void onItemsChanged(ListenFragment fragment, List it) {
        fragment.getAdapter().setItems(it);
    }
}
