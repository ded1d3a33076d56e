/*
 * A FrameLayout whose only content is the view_st_loading layout. Both constructors inflate that
 * layout into the view itself, so its views become direct children. The ContentContainer uses it
 * as its loading state.
 */
package com.norronex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import fm.kaka.android.R;

public class STLoadingView extends FrameLayout {

    public STLoadingView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_st_loading, this, true);
    }

    public STLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_st_loading, this, true);
    }
}
