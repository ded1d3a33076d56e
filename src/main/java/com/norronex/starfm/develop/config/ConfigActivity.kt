/*
 * Shows two developer flags as switches and writes each toggle straight back to its preference
 * through the delegated properties, so the activity keeps no copy of its own.
 */
package com.norronex.starfm.develop.config

import android.os.Bundle
import app.base.BaseActivity
import app.kvstore.AppPrefs
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.starfm.develop.databinding.DevelopConfigBinding

/**
 * Shows and switches the developer flags kept in AppPrefs (DEVELOPMENT_ENABLE, WEB_JS_ENABLE).
 */
@Route(path = "/develop/config")
class ConfigActivity : BaseActivity<DevelopConfigBinding>() {

    private var developmentEnable: Boolean by AppPrefs.developmentEnable
    private var webJsEnable: Boolean by AppPrefs.webJsEnable

    override fun createBinding(): DevelopConfigBinding = DevelopConfigBinding.inflate(layoutInflater)

    override fun onInit(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.switchDevelopment.isChecked = developmentEnable
        // The listener is attached after isChecked is set, so setting the initial state does not
        // write the preference back.
        binding.switchDevelopment.setOnCheckedChangeListener { _, checked -> developmentEnable = checked }
        binding.switchWebJs.isChecked = webJsEnable
        binding.switchWebJs.setOnCheckedChangeListener { _, checked -> webJsEnable = checked }
    }
}
