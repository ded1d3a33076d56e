/*
 * Opens AboutActivity in Robolectric and checks that its header shows the app name, plus a version
 * line built from AppInfo.getVersionName.
 */
package com.norronex.about

import android.widget.TextView
import app.util.AppInfo
import com.norronex.toolkit.App
import fm.kaka.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AboutActivityTest {

    @Test
    fun showsTheAppNameAndVersion() {
        val page = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("StarFM", page.findViewById<TextView>(R.id.tv_name).text.toString())
        // The expected text uses the same call, so the test holds for whatever version the build
        // carries.
        assertEquals("Version " + AppInfo.getVersionName(), page.findViewById<TextView>(R.id.tv_version).text.toString())
    }
}
