/*
 * Handles three kinds of callback with one class. The RxJava consumer either reports a permission
 * result as a code or starts an activity once a Boolean says to. The tab strategy draws each tab's
 * title in a custom view and bolds the selected one, and the menu listener declines every item.
 * Which of these a given object may serve depends on the constructor that built it.
 */
package app.staruser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.norronex.staruser.StarUserFragment;
import com.norronex.txt.CollectionReadActivity;
import com.google.android.material.tabs.TabLayout;

import fm.kaka.android.R;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

import permission.Permission;

/**
 * One object serves many callback interfaces. Each constructor fixes type and what target and
 * argument hold, and each method casts them to the types of its matching constructor. Calling a
 * method on a Dispatcher built by another constructor therefore throws ClassCastException.
 */
public final class Dispatcher implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, io.reactivex.rxjava3.functions.Consumer, Toolbar.OnMenuItemClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Type 2: accept starts the given intent from this activity when it receives true.
     */
    public Dispatcher(FragmentActivity target, Intent argument) {
        this.type = 2;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(StarUserFragment target, String[] argument) {
        this.type = 0;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(ViewBinding target, CollectionReadActivity argument) {
        this.type = 3;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Type 1: accept turns each Permission result into the code 0, 1 or 2 for the callback; the
     * shared BooleanRef makes the code 2 go out once.
     */
    public Dispatcher(Function1 target, BooleanRef argument) {
        this.type = 1;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 1:
                Function1 function1 = (Function1) this.target;
                BooleanRef isCallback = (BooleanRef) this.argument;
                Permission result = (Permission) obj;
                Intrinsics.checkNotNullParameter(function1, "$callback");
                Intrinsics.checkNotNullParameter(isCallback, "$isCallback");
                // granted is checked before the rationale flag, so when both are true only 0 is sent.
                if (result.granted) {
                    function1.invoke(0);
                    return;
                }
                if (result.shouldShowRequestPermissionRationale) {
                    function1.invoke(1);
                    return;
                } else if (!isCallback.element) {
                    isCallback.element = true;
                    function1.invoke(2);
                    return;
                } else {
                    return;
                }
            default:
                // Any type other than 1 lands here, but only a type-2 object has the activity and
                // intent these casts expect.
                ComponentActivity activity = (FragmentActivity) this.target;
                Intent intent = (Intent) this.argument;
                if (((Boolean) obj).booleanValue()) {
                    try {
                        // Request code 2 is what the activity's onActivityResult will receive for
                        // this launch.
                        activity.startActivityForResult(intent, 2);
                        return;
                    } catch (ActivityNotFoundException e) {
                        e.toString();
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        StarUserFragment fragment = (StarUserFragment) this.target;
        String[] titles = (String[]) this.argument;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        tab.setCustomView(R.layout.mine_item_tab);
        View customView = tab.getCustomView();
        String title = null;
        TextView titleView;
        if (customView == null) {
            titleView = null;
        } else {
            titleView = (TextView) customView.findViewById(R.id.tv_tab_name);
        }
        // getPosition may be null, in which case no tab is bolded.
        Integer selectedPosition = fragment.getPosition();
        // The selected tab's title is shown in bold
        if (selectedPosition != null && position == selectedPosition.intValue() && titleView != null) {
            titleView.setTypeface(Typeface.defaultFromStyle(1));
        }
        if (titleView != null) {
            // titles must have an entry for every tab position, or indexing throws; a null array
            // leaves the text null.
            titleView.setText(titles != null ? titles[position] : title);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Type 3: the reading page's menu (collection_read) holds no items, so no click is handled.
        return false;
    }
}
