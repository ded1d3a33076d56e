/*
 * Serves five click behaviors from one listener class. The constructor chosen fixes kind and the
 * types held in first and second, and onClick casts them back by kind. A click may toggle a
 * comment's expandable text, pass the view and model to a callback, or report a country item to
 * its adapter. It may also run an action behind a shared repeat-click guard, or click a banner
 * item's view.
 */
package app.fm.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.CollectionAdapter;
import app.text.ExpandableWrapper;
import app.text.SafeClick;

import com.youth.banner.adapter.BannerAdapter;

import countrypicker.CountryAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * Only the constructors set these final fields, together with kind, so each cast in onClick
     * matches the type that constructor took.
     */
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    CommentAdapter.CommentItem item = (CommentAdapter.CommentItem) first;
                    ExpandableWrapper wrapper = (ExpandableWrapper) second;
                    // The item takes the state the wrapper is about to flip to, whichever direction
                    // it goes.
                    item.expanded = !wrapper.expanded;
                    if (wrapper.expanded) {
                        wrapper.collapse(true);
                    } else {
                        wrapper.expand(true);
                    }
                    return;
                }
            case 1:
                {
                    Function2 moreCallback = (Function2) first;
                    CollectionAdapter.CollectionModel model = (CollectionAdapter.CollectionModel) second;
                    moreCallback.invoke(view, model);
                    return;
                }
            case 2:
                {
                    CountryAdapter adapter = (CountryAdapter) first;
                    CountryAdapter.CountryItem model = (CountryAdapter.CountryItem) second;
                    // onItemClick is read at click time, so a later assignment to the adapter's
                    // field also applies to listeners already created.
                    adapter.onItemClick.invoke(model);
                    return;
                }
            case 3:
                {
                    View target = (View) first;
                    Function0 clickAction = (Function0) second;
                    // Repeated clicks on the same view within 600 ms are ignored.
                    if (target.hashCode() != SafeClick.lastViewHash) {
                        // A different view runs at once and restarts the window. Because
                        // SafeClick's fields are static, all kind 3 listeners share one guard.
                        SafeClick.lastViewHash = target.hashCode();
                        SafeClick.lastClickTime = System.currentTimeMillis();
                        clickAction.invoke();
                    } else if (System.currentTimeMillis() - SafeClick.lastClickTime > 600L) {
                        SafeClick.lastClickTime = System.currentTimeMillis();
                        clickAction.invoke();
                    }
                    return;
                }
            default:
                // Reached for kind 4, the only other value a constructor sets. The banner
                // library's own item listener (BannerAdapter.onCreateViewHolder) takes the click.
                ((RecyclerView.ViewHolder) second).itemView.performClick();
        }
    }

    /**
     * The argument types of each constructor select one branch of onClick.
     */
    public ClickListener(CommentAdapter.CommentItem first, ExpandableWrapper second) {
        this.kind = 0;
        this.first = first;
        this.second = second;
    }
    public ClickListener(Function2 first, CollectionAdapter.CollectionModel second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
    }
    public ClickListener(CountryAdapter first, CountryAdapter.CountryItem second) {
        this.kind = 2;
        this.first = first;
        this.second = second;
    }
    public ClickListener(View first, Function0 second) {
        this.kind = 3;
        this.first = first;
        this.second = second;
    }
    public ClickListener(BannerAdapter first, RecyclerView.ViewHolder second) {
        this.kind = 4;
        this.first = first;
        this.second = second;
    }
}
