/*
 * Updates a book list screen from observed values, choosing one of four reactions by the kind set
 * at construction. A loading flag shows the loading view, and a book list fills the adapter or
 * shows the empty view. A message shows a warning or a reconnect prompt, and a title goes to the
 * toolbar of the hosting activity. onChanged casts each value to the type its kind expects, so
 * each instance must observe a source of that type.
 */
package app.booklist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.base.BaseActivity;
import app.base.BaseBindingFragment;
import app.binding.CategoryDetailBinding;
import app.binding.RecyclerPanelBinding;
import app.util.NetworkUtils;

import com.norronex.main.booklist.BookListActivity;

import kotlin.text.StringsKt;

import java.util.List;

public final class BookObserver implements Observer {
    /**
     * Fixed at construction: 0 handles loading, 1 the book list, 2 messages, and any other value
     * the title.
     */
    public final int kind;

    public final BookListFragment owner;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                {
                    BaseBindingFragment fragment = owner;
                    Boolean loading = (Boolean) obj;
                    // Only true acts, and false leaves the current view as it is; a null value
                    // would throw when unboxed.
                    if (loading) {
                        ((RecyclerPanelBinding) fragment.getBinding()).topContainer.showLoading();
                    }
                    return;
                }
            case 1:
                {
                    BookListFragment fragment = owner;
                    List books = (List) obj;
                    // An empty list shows the empty view without calling setItems, so the adapter
                    // keeps whatever items it held before.
                    if (!books.isEmpty()) {
                        fragment.adapter.setItems(books);
                        ((RecyclerPanelBinding) fragment.getBinding()).topContainer.showContent();
                    } else {
                        ((RecyclerPanelBinding) fragment.getBinding()).topContainer.showEmpty();
                    }
                    return;
                }
            case 2:
                {
                    BookListFragment fragment = owner;
                    String message = (String) obj;
                    // Blank messages leave the current state view as it is.
                    if (!StringsKt.isBlank(message)) {
                        // Connectivity is checked as each message arrives: online gives a warning,
                        // offline a reconnect prompt. requireContext throws if the fragment has no
                        // context.
                        if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                            ((RecyclerPanelBinding) fragment.getBinding()).topContainer.showWarning(message);
                        } else {
                            ((RecyclerPanelBinding) fragment.getBinding()).topContainer.showReconnect(message);
                        }
                    }
                    return;
                }
            default:
                {
                    Fragment fragment = owner;
                    String title = (String) obj;
                    if (!StringsKt.isBlank(title)) {
                        FragmentActivity activity = fragment.getActivity();
                        BaseActivity bookListActivity;
                        // A host that is not a BookListActivity, or no host at all, leaves the
                        // title unchanged.
                        if (activity instanceof BookListActivity) {
                            bookListActivity = (BookListActivity) activity;
                        } else {
                            bookListActivity = null;
                        }
                        if (bookListActivity != null) {
                            ((CategoryDetailBinding) bookListActivity.getBinding()).toolbar.setTitle(title);
                        }
                    }
                    return;
                }
        }
    }

    public BookObserver(BookListFragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }
}
