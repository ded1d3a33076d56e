package com.norronex.main.language

import android.os.Looper
import android.os.Process
import app.kvstore.AppPrefs
import app.util.LocaleUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.toolkit.App
import com.tencent.mmkv.MMKV
import fm.kaka.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess
import start.StandInSetting

/** Picking a language keeps it for the next start and switches the app's strings to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LanguageDialogTest {

    @Test
    fun pickingIndonesianSwitchesTheStrings() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        StandInSetting.freshStart()
        assertEquals("Language", app.getString(R.string.language))

        val page = Robolectric.buildActivity(LanguageDialogActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Rows: the device language, English, Indonesian.
        page.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        // "in" as the platform spells it (the JVM here says "id").
        assertEquals(java.util.Locale("in").language, AppPrefs.languageCurrentCode)
        assertEquals("Bahasa", app.getString(R.string.language))
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun aStoredLanguageTheListLacksStillLetsARowBePicked() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        StandInSetting.freshStart()
        // The device language picked on a French phone: no row is marked.
        LocaleUtils.applyLocale(RuntimeEnvironment.getApplication(), java.util.Locale("fr"))

        val page = Robolectric.buildActivity(LanguageDialogActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        page.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals("en", AppPrefs.languageCurrentCode)
    }
}
