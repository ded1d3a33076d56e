/*
 * Fills the developer menu. createBinding inflates develop_main through DevelopBinding, and onInit
 * takes that binding back through getBinding to give the toolbar and each of the eight buttons a
 * click listener. The activity keeps no state; all behaviour sits in the listeners.
 */
package com.norronex.starfm.develop;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronex.starfm.develop.databinding.DevelopBinding;

import app.base.BaseActivity;
import app.develop.ui.DeferDeeplinkClickListener;
import app.develop.ui.PageNavigationClickListener;
import app.develop.ui.WebpageClickListener;
import app.edit.personal.ClickHandler;
import app.fm.callbacks.ActionClickListener;
import app.listen.action.MenuClickListener;
import router.Router;

/**
 * The developer menu: one button per developer page, each opening that page's /develop route.
 */
@Route(path = "/develop/main")
public final class DevelopActivity extends BaseActivity<DevelopBinding> {
    public static final int DEFAULT_VALUE = 0;
    public static final int FLAGS = 0;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public DevelopBinding createBinding() {
        // Inflates with no parent; DevelopBinding.bind throws here if any of the menu's nine views
        // is missing from the layout.
        return DevelopBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        DevelopBinding binding = getBinding();
        binding.toolbar.setNavigationOnClickListener(new ClickHandler(this));
        binding.btnEnv.setOnClickListener(PageNavigationClickListener.ENV);
        binding.btnConfig.setOnClickListener(MenuClickListener.configOpener);
        binding.btnDeeplink.setOnClickListener(MenuClickListener.deeplinkOpener);
        binding.btnDeferDeeplink.setOnClickListener(DeferDeeplinkClickListener.INSTANCE);
        // The only listener written inline: it routes by the same path LogRecordTestActivity
        // declares in its @Route.
        binding.btnLogRecord.setOnClickListener(v -> Router.open("/develop/log_record"));
        binding.btnPaging.setOnClickListener(PageNavigationClickListener.PAGING);
        binding.btnWebpage.setOnClickListener(WebpageClickListener.INSTANCE);
        binding.btnGoogle.setOnClickListener(ActionClickListener.webPage);
    }
}
