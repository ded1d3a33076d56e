/*
 * Developer screen registered with ARouter at /develop/paging. createBinding inflates its layout,
 * and onInit, working on the binding returned by getBinding, connects the toolbar's navigation
 * icon to a ClickHandler built on this activity.
 */
package com.norronex.starfm.develop.test;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronex.starfm.develop.databinding.DevelopPagingBinding;

import app.base.BaseActivity;
import app.edit.personal.ClickHandler;

/**
 * Hosts ExamplePagingFragment (named by the layout) below a toolbar.
 */
@Route(path = "/develop/paging")
public final class PagingTestActivity extends BaseActivity<DevelopPagingBinding> {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public DevelopPagingBinding createBinding() {
        // No parent is given, so the root comes back unattached and without parent layout params.
        return DevelopPagingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // ClickHandler receives this activity and handles every tap on the toolbar's navigation
        // icon.
        getBinding().toolbar.setNavigationOnClickListener(new ClickHandler(this));
    }
}
