/*
 * Shows a language picker with a device-default row plus English and Indonesian rows, and checks
 * the row that matches the stored language code. A permitted tap moves the check mark, applies the
 * chosen locale, requests the main screen and ends the process. The list is built lazily the first
 * time adapter is read, which happens in onInit when it is attached to the RecyclerView.
 */
package com.norronex.language

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.ConfigurationCompat
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.data.model.LocaleTag
import app.edit.personal.ClickHandler
import app.kvstore.AppPrefs
import app.language.MainLanguageAdapter as MineLanguageAdapter
import i18n.LanguageChangeGuard
import app.util.AppResources
import app.util.LocaleUtils
import app.view.RecyclerBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import fm.kaka.android.R
import java.util.Locale
import kotlin.system.exitProcess

@Route(path = "/mine/LanguageActivity")
class LanguageActivity : BaseActivity<ViewBinding>() {

    /**
     * Row order is fixed: index 0 has an empty language and country and stands for the system
     * language, while indices 1 and 2 carry en/US and in/ID.
     */
    private val adapterLazy = lazy {
        val s = AppPrefs.languageCurrentCode
        val s1 = AppPrefs.languageCurrentCountry
        val initData = ArrayList<LocaleTag>()
        initData.add(LocaleTag(AppResources.getString2(R.string.device_language),"",""))//添加默认
        initData.add(LocaleTag(AppResources.getString2(R.string.mine_language_en),"en","US"))
        initData.add(LocaleTag(AppResources.getString2(R.string.mine_language_in),"in","ID"))
        // With no stored code only row 0 is checked; otherwise rows from index 1 are compared by
        // language alone, so a stored code of "in" checks row 2 and leaves rows 0 and 1 unchecked.
        if (TextUtils.isEmpty(s) && TextUtils.isEmpty(s)) {
            initData[0].enabled=true
        } else {
            for (i in 1 until initData.size) {
                initData[i].enabled= TextUtils.equals(initData[i].language, s)
            }
        }
        MineLanguageAdapter(initData)
    }

    private val adapter by adapterLazy

    override fun createBinding(): ViewBinding {
        return RecyclerBinding.inflate(layoutInflater)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        ((binding as RecyclerBinding).contentBinding.second as Toolbar).run {
            title = AppResources.getString2(R.string.language)
            setNavigationOnClickListener(ClickHandler(this@LanguageActivity))
        }

        (binding as RecyclerBinding).recyclerView.adapter =adapter

        adapter.itemClickListener = object: MineLanguageAdapter.ItemClickListener {
            override fun onItemClick(
                view: View,
                position: Int,
                valueList: ArrayList<LocaleTag>
            ) {
                // Taps that LanguageChangeGuard rejects change nothing and do not restart.
                if (!LanguageChangeGuard.isSelectable(valueList[position])) return
                //找到当前选中的语言
                val selected = valueList.indexOfFirst { it.enabled }
                valueList[position].enabled = true
                if (selected >= 0) valueList[selected].enabled = false
                adapter.notifyItemChanged(position)
                if (selected >= 0) adapter.notifyItemChanged(selected)
                restartApp(valueList[position])
            }
        }

    }

    /**
     * An empty language marks the device row, where only the language of the first system locale
     * is kept, so a system set to en-GB yields Locale("en") with no country.
     */
    private fun restartApp(localeTag: LocaleTag) {
        if (!TextUtils.isEmpty(localeTag.language)) {
            LocaleUtils.applyLocale(this, localeTag.locale)
        } else {
            //语言为空时跟随系统语言
            LocaleUtils.applyLocale(
                this,
                Locale(ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0).language)
            )
        }
        //重启应用使语言生效
        ARouter.getInstance().build("/main/MainActivity")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
        finish()
        exitProcess(0)
    }

    override fun isImmersive(): Boolean = true

    override fun pageName(): String = "language"
}
