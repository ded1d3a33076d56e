/*
 * Developer screen registered with ARouter at /develop/webpage, built on the shared
 * DevelopInputBinding layout. createBinding inflates that layout. onInit then sets the toolbar
 * title from a string resource and gives both the navigation icon and the go button a
 * WebPageClickListener on this activity. The two listeners differ only in their integer argument,
 * 0 for the toolbar and 1 for the button.
 */
package com.norronex.starfm.develop.test;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronex.starfm.develop.databinding.DevelopInputBinding;

import app.base.BaseActivity;
import app.test.WebPageClickListener;
import fm.kaka.android.R;

/**
 * Opens a typed address in the web page.
 */
@Route(path = "/develop/webpage")
public final class WebPageTestActivity extends BaseActivity<DevelopInputBinding> {
    public static final int CLASS_INIT = 0;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public DevelopInputBinding createBinding() {
        return DevelopInputBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // The binding is fetched once, so all three setup calls below work on the same view tree.
        DevelopInputBinding binding = getBinding();
        binding.toolbar.setTitle(R.string.develop_webpage);
        // The integer argument is the only difference between this listener and the button's, so
        // the listener class must handle both 0 and 1.
        binding.toolbar.setNavigationOnClickListener(new WebPageClickListener(this, 0));
        binding.btnGo.setOnClickListener(new WebPageClickListener(this, 1));
    }
}
