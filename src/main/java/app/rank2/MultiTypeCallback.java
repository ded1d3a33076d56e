/*
 * Configures each tab of a TabLayoutMediator by inflating the fm_tab_view layout into it. It then
 * labels positions 0, 1 and 2 with the daily, weekly and monthly ranking strings and hides the
 * tab's number view.
 */
package app.rank2;

import android.graphics.Typeface;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import fm.kaka.android.R;
import app.util.AppResources;

/**
 * The rank pager's tab configuration (KIND_0). Its other kinds served library internals (ExoPlayer
 * bundle creators and codec scoring, datatransport cursors and lock timeouts, Firebase version
 * extraction, JSON readers and task continuations) that the real libraries do themselves.
 */
public final class MultiTypeCallback implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public static final MultiTypeCallback KIND_0 = new MultiTypeCallback(0);
    public static final MultiTypeCallback KIND_1 = new MultiTypeCallback(1);
    public static final MultiTypeCallback KIND_2 = new MultiTypeCallback(2);
    public static final MultiTypeCallback KIND_3 = new MultiTypeCallback(3);
    public static final MultiTypeCallback KIND_5 = new MultiTypeCallback(5);
    public static final MultiTypeCallback KIND_6 = new MultiTypeCallback(6);
    public static final MultiTypeCallback KIND_7 = new MultiTypeCallback(7);
    public static final MultiTypeCallback KIND_8 = new MultiTypeCallback(8);
    public static final MultiTypeCallback KIND_10 = new MultiTypeCallback(10);
    public static final MultiTypeCallback KIND_11 = new MultiTypeCallback(11);
    public static final MultiTypeCallback KIND_13 = new MultiTypeCallback(13);
    public static final MultiTypeCallback KIND_14 = new MultiTypeCallback(14);
    public static final MultiTypeCallback KIND_15 = new MultiTypeCallback(15);
    public static final MultiTypeCallback KIND_18 = new MultiTypeCallback(18);

    public final int kind;

    public MultiTypeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        int i2;
        int i3 = RankPagerFragment.DEFAULT_TAB;
        tab.setCustomView(R.layout.fm_tab_view);
        TextView textView = null;
        // tv_tab_name carries the label, and tv_num is the number view that gets hidden.
        TextView textView2 = tab.getCustomView() == null ? null : (TextView) tab.getCustomView().findViewById(R.id.tv_tab_name);
        if (tab.getCustomView() != null) {
            textView = (TextView) tab.getCustomView().findViewById(R.id.tv_num);
        }
        // Position 0 gets the daily label in bold, 1 the weekly label and 2 the monthly label; any
        // other position keeps the inflated view unlabelled and leaves its number view untouched.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    if (textView2 != null) {
                        textView2.setText(AppResources.getString(R.string.main_monthly_ranking));
                        // 8 is View.GONE; both paths set it, so the number view is hidden even
                        // when the label view is missing.
                        i2 = 8;
                    } else {
                        i2 = 8;
                    }
                    if (textView != null) {
                        textView.setVisibility(i2);
                        return;
                    }
                    return;
                }
                return;
            }
            if (textView2 != null) {
                textView2.setText(AppResources.getString(R.string.main_weekly_ranking));
            }
            if (textView == null) {
                return;
            }
        } else {
            if (textView2 != null) {
                textView2.setText(AppResources.getString(R.string.main_daily_ranking));
            }
            if (textView2 != null) {
                // Style 1 is Typeface.BOLD, so the first tab's label is the only bold one.
                textView2.setTypeface(Typeface.defaultFromStyle(1));
            }
            if (textView == null) {
                return;
            }
        }
        // Shared end of the position 0 and 1 branches, reached only when the number view exists;
        // position 2 hides its own number view before returning.
        textView.setVisibility(8);
    }
}
