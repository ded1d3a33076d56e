/*
 * Opens the deep link test page on the shared input layout. onInit sets the toolbar title, then
 * gives the navigation icon and the Go button each a new DeepLinkClickListener holding this
 * activity, told apart only by the int passed with it: 0 for the toolbar and 1 for the button.
 */
package com.norronex.starfm.develop.test;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronex.starfm.develop.databinding.DevelopInputBinding;

import app.base.BaseActivity;
import app.test.DeepLinkClickListener;
import fm.kaka.android.R;

/**
 * Routes a typed link through the app's scheme router.
 */
@Route(path = "/develop/deeplink")
public final class DeepLinkTestActivity extends BaseActivity<DevelopInputBinding> {
    public static final int CLASS_INIT = 0;

    @Override
    public DevelopInputBinding createBinding() {
        return DevelopInputBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        DevelopInputBinding binding = getBinding();
        binding.toolbar.setTitle(R.string.develop_deeplink);
        binding.toolbar.setNavigationOnClickListener(new DeepLinkClickListener(this, 0));
        binding.btnGo.setOnClickListener(new DeepLinkClickListener(this, 1));
    }
}
