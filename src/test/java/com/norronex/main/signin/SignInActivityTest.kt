/*
 * Checks SignInActivity, the check-in calendar, in two ways. The first builds it from a hand-made
 * week of SignCalendar entries in the signs extra, then checks the seven rows and the
 * tomorrow-reward text. The second signs in as a guest and runs a real daily check-in against the
 * server. It hands the returned calendars to GiftObserver and builds the activity from the intent
 * that starts.
 */
package com.norronex.main.signin

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.data.model.SignCalendar
import com.norronex.toolkit.App
import com.tencent.mmkv.MMKV
import databinding.ActivitySignInBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import com.norronex.main.task.http.DailyCheckRepository
import gift.GiftObserver
import kotlinx.coroutines.runBlocking
import start.StandInSetting
import start.signInThroughSkip
import start.appInitSteps

/** The check-in calendar a daily check-in opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SignInActivityTest {

    @Test
    fun showsTheWeekAndTomorrowsReward() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        // The second argument is true only for day 3, the fifth only for days 1 to 3, and the
        // amount is day × 5. Day 4 therefore carries 20.
        val week = ArrayList((1..7).map { day ->
            SignCalendar("2026-12-1$day", day == 3, "SILVER", day * 5L, day <= 3)
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), SignInActivity::class.java)
            .putParcelableArrayListExtra("signs", week)
        val page = Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get()
        val binding = page.binding as ActivitySignInBinding

        assertEquals(7, (binding.signInRecycler.adapter as RecyclerView.Adapter<*>).itemCount)
        // Today is the third day, so tomorrow pays the fourth day's 20 silver.
        assertEquals(RuntimeEnvironment.getApplication().getString(fm.kaka.android.R.string.main_tomorrow_for_coins, 20L, "Silver"),
            binding.tomorrowCoins.text.toString())
    }

    @Test
    fun aCheckInAtTheBackendNamesTomorrowsSilverReward() {
        // appInitSteps and then signInThroughSkip leave a guest session in place, so
        // DailyCheckRepository runs as that user.
        appInitSteps()
        signInThroughSkip()
        // The tasks tab's check-in hands its calendar to GiftObserver, which opens this page.
        GiftObserver.observer.onChanged(runBlocking { DailyCheckRepository().request() }.data!!.calendars!!)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get()
        // Only the coin name is checked, since the amount depends on the calendar the server
        // returns.
        assertTrue((page.binding as ActivitySignInBinding).tomorrowCoins.text.contains("Silver"))
    }
}
