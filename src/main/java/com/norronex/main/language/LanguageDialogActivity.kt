/*
 * Shows a dialog-style list with three language choices: the device language, English (US) and
 * Indonesian (ID). It marks the choice that matches the stored language code. Tapping an allowed
 * entry moves the checked mark and applies the chosen locale. It then reopens the main screen in a
 * cleared task and kills the current process. The adapter is built lazily when initView first
 * touches it, so the stored code is read once, at that point. Tapping the root area just closes
 * the dialog.
 */
package com.norronex.main.language

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.binding.RelativeListBinding
import app.text.onClick
import fm.kaka.android.R
import i18n.LanguageChangeGuard
import app.data.model.LocaleTag
import app.kvstore.AppPrefs
import app.language.MainLanguageAdapter
import app.util.AppResources
import app.util.LocaleUtils
import viewmodel.CollectionViewModel

@Route(path = "/main/LanguageActivity")
class LanguageDialogActivity : BaseActivity<RelativeListBinding>() {

    private val viewModel by lazy {
        ViewModelProvider(this).get(CollectionViewModel::class.java)
    }

    /**
     * The list order is fixed: index 0 is the device entry with an empty language and country,
     * index 1 is "en" and index 2 is "in".
     */
    private val adapter: MainLanguageAdapter by lazy {
        val language = AppPrefs.languageCurrentCode
        AppPrefs.languageCurrentCountry
        val list = arrayListOf(
            LocaleTag(AppResources.getString(R.string.device_language), "", ""),
            LocaleTag(AppResources.getString(R.string.main_language_en), "en", "US"),
            LocaleTag(AppResources.getString(R.string.main_language_in), "in", "ID")
        )
        // When no language code is stored, the device entry becomes the checked row.
        if (TextUtils.isEmpty(language) && TextUtils.isEmpty(language)) {
            list[ZERO_POSITION].enabled = true
        } else {
            // The device language entry at index 0 is left untouched here
            for (index in 1 until list.size) {
                // Only an exact language match is checked. For example, a stored "in" checks index
                // 2 and unchecks index 1. A code matching neither entry leaves no row checked.
                list[index].enabled = TextUtils.equals(list[index].language, language)
            }
        }
        MainLanguageAdapter(list)
    }

    override fun pageName(): String {
        return "language"
    }

    override fun isDialogStyle(): Boolean {
        return true
    }

    override fun createBinding(): RelativeListBinding {
        return RelativeListBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        adapter.itemClickListener = object : MainLanguageAdapter.ItemClickListener {
            override fun onItemClick(
                view: View,
                position: Int,
                valueList: ArrayList<LocaleTag>
            ) {

                // A tag the guard rejects changes nothing, not even the checked mark.
                if (!LanguageChangeGuard.isSelectable(valueList[position])) {
                    return
                }

                // The first checked row is treated as the previous choice. The value stays -1 when
                // no row is checked.
                var oldPosition = -1
                for ((index, tag) in valueList.withIndex()) {
                    if (tag.enabled) {
                        oldPosition = index
                        break
                    }
                }
                valueList[position].enabled = true
                if (oldPosition >= 0) {
                    valueList[oldPosition].enabled = false
                }
                // Both the new row and the old row are redrawn so the checked mark moves visibly.
                adapter.notifyItemChanged(position)
                if (oldPosition >= 0) {
                    adapter.notifyItemChanged(oldPosition)
                }
                // An empty language marks the device entry. Its locale is read from
                // Resources.getSystem(), not from the app's own configuration, so any override the
                // app applied is ignored. Only the language of the first system locale is used and
                // its country is dropped. The !! throws if that locale is null.
                if (TextUtils.isEmpty(valueList[position].language)) {
                    val locale =
                        ConfigurationCompat.getLocales(android.content.res.Resources.getSystem().configuration)
                            .get(0)
                    LocaleUtils.applyLocale(this@LanguageDialogActivity, java.util.Locale(locale!!.language))
                } else {
                    LocaleUtils.applyLocale(this@LanguageDialogActivity, valueList[position].locale)
                }

                // NEW_TASK with CLEAR_TASK removes every existing activity in the task before the
                // main screen starts.
                ARouter.getInstance().build("/main/MainActivity")
                    .withFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    .navigation()
                finish()
                // The process is killed right after navigation is requested, so no code in this
                // process runs past this point.
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        }
        binding.root.onClick {
            finish()
        }
    }

    override fun initObserver() {
        super.initObserver()
    }

    companion object {
        /**
         * Index of the device-language entry in the adapter list.
         */
        private const val ZERO_POSITION = 0
    }
}
