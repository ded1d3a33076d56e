/*
 * Shows the deferred deep link test page with the same DevelopInputBinding as the deep link page,
 * differing only in its title and listener class. The toolbar's navigation icon gets a
 * DeferDeepLinkClickListener with 0 and the Go button one with 1, each holding this activity.
 */
package com.norronex.starfm.develop.test;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronex.starfm.develop.databinding.DevelopInputBinding;

import app.base.BaseActivity;
import app.test.DeferDeepLinkClickListener;
import fm.kaka.android.R;

/**
 * Stores a typed collection id as the deferred deep link's collection.
 */
@Route(path = "/develop/defer_deeplink")
public final class DeferDeepLinkTestActivity extends BaseActivity<DevelopInputBinding> {
    public static final int CLASS_INIT = 0;

    @Override
    public DevelopInputBinding createBinding() {
        return DevelopInputBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        DevelopInputBinding binding = getBinding();
        binding.toolbar.setTitle(R.string.develop_defer_deeplink);
        binding.toolbar.setNavigationOnClickListener(new DeferDeepLinkClickListener(this, 0));
        binding.btnGo.setOnClickListener(new DeferDeepLinkClickListener(this, 1));
    }
}
