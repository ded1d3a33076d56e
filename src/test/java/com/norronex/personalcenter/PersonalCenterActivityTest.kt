/*
 * Opens PersonalCenterActivity for author 501 as a guest. It checks that the
 * PersonalCenterFragment in its container shows the author's name and status from the server and
 * lays out its header. The fragment is found by its container id after setup. Its included header
 * binding is polled until the profile request has filled it.
 */
package com.norronex.personalcenter

import android.os.Looper
import app.auth3.UserInfoManager
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.login.activity.LoginActivity
import com.norronex.toolkit.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInSetting
import start.appInitSteps

import android.content.Intent
import start.waitFor
import start.signInThroughSkip

/** The personal page of an author, opened from a collection's author link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PersonalCenterActivityTest {
    @Before
    fun signInAsGuest() {
        appInitSteps()
        signInThroughSkip()
    }

    @Test
    fun anAuthorsProfileIsShown() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity::class.java)
            .putExtra("authorId", 501L)
        val page = Robolectric.buildActivity(PersonalCenterActivity::class.java, intent).setup().get()
        // The cast throws if the container holds another fragment or none at all.
        val fragment = page.supportFragmentManager.findFragmentById(fm.kaka.android.R.id.fragment_container_view)
            as PersonalCenterFragment
        val header = fragment.binding.includedBinding

        waitFor { header.tvNickname.text.toString() == "Mira Vale" }
        assertEquals("Writes slow mysteries by the sea.", header.tvStatus.text.toString())
        // The header is laid out on screen, with a follow button and a followers entry to tap.
        waitFor { fragment.binding.refreshLayout.height > 0 && header.followButton.height > 0 && header.followersLayout.height > 0 }
    }
}
