/*
 * Checks that MessageActivity, opened by a guest signed in through the login page's skip, lists
 * the server's system messages. The newest message must come first. Before each test, appInitSteps
 * runs and then signInThroughSkip. The test waits until the adapter holds a MessageItemModel, then
 * reads the first row.
 */
package com.norronex.message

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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInSetting
import start.appInitSteps

import app.messagelist.MessageItemDelegate
import start.waitFor
import start.signInThroughSkip

/** The messages page lists the system messages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MessageActivityTest {
    @Before
    fun signInAsGuest() {
        appInitSteps()
        signInThroughSkip()
    }

    @Test
    fun theSystemMessagesAreListed() {
        val page = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        // Polls because the list fills after an asynchronous request.
        waitFor { page.adapter.items.any { it is MessageItemDelegate.MessageItemModel } }
        // The cast fails if the first row belongs to another delegate, so the check also requires
        // a message row at the top.
        val first = page.adapter.items.first() as MessageItemDelegate.MessageItemModel
        // The newest message of the stand-in's seed comes first.
        assertEquals("Check in every day to collect silver coins.", first.message?.content)
    }
}
