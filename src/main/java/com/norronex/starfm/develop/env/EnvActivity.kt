package com.norronex.starfm.develop.env

import android.os.Bundle
import app.base.BaseActivity
import app.kvstore.AppPrefs
import app.ui.util.AppUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.starfm.develop.databinding.DevelopEnvBinding
import fm.kaka.android.R

/**
 * Picks the API server: AppPrefs' test service env, which RetrofitProvider reads (0 is the test
 * server, any other value the release server) when it builds the client at the next start.
 */
@Route(path = "/develop/env")
class EnvActivity : BaseActivity<DevelopEnvBinding>() {

    override fun createBinding(): DevelopEnvBinding = DevelopEnvBinding.inflate(layoutInflater)

    override fun onInit(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.envGroup.check(
            if (AppPrefs.isTestServiceEnv == TEST_ENV) R.id.develop_env_test else R.id.develop_env_release
        )
        binding.envGroup.setOnCheckedChangeListener { _, checkedId ->
            val env = if (checkedId == R.id.develop_env_test) TEST_ENV else RELEASE_ENV
            AppPrefs.testServiceEnv.setValue(AppPrefs, AppPrefs::isTestServiceEnv, env)
            AppUtils.showToast(getString(R.string.develop_env_restart))
        }
    }

    companion object {
        const val TEST_ENV = 0
        const val RELEASE_ENV = 1
    }
}
