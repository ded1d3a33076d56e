/*
 * Shows a centered sign-in calendar passed in through the intent and lets the user add or delete a
 * calendar reminder for the next check-in. initView splits the list into the entry used for the
 * reminder title and the entry shown as tomorrow's reward, then wires up the grid and buttons. A
 * button tap picks a mode, checkCalendarPermission asks for calendar access if needed, and
 * sendSignReminder hands the matching add or delete to SignInViewModel. If access was permanently
 * denied, a bottom sheet can send the user to system settings, and onResume retries the saved
 * pendingMode once on return.
 */
package com.norronex.main.signin

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.base.ScreenObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.afollestad.materialdialogs.customview.getCustomView as getCustomView2
import com.afollestad.materialdialogs.customview.customView as setCustomView
import app.data.model.SignCalendar
import databinding.ActivitySignInBinding
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import com.afollestad.materialdialogs.LayoutMode as DialogSize
import app.text.onClick
import fm.kaka.android.R
import io.reactivex.rxjava3.internal.functions.Functions as RxConsumers
import app.staruser.Dispatcher
import kotlin.jvm.internal.Ref
import app.edit.personal.ClickHandler
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust as ObservableWrapper
import permission.PermissionHelper
import permission.PermissionRequest
import com.afollestad.materialdialogs.bottomsheets.BottomSheet as DialogSizeSpec
import app.signin.GridSpacingItemDecoration
import app.signin.SignCalendarAdapter
import app.signin.SignInViewModel
import app.util.AppResources
import app.util.IdentityUtil

@Route(path = "/task/SignInActivity")
class SignInActivity : BaseActivity<ViewBinding>() {
    companion object {
        /**
         * Mode value that makes sendSignReminder add a calendar event; chosen when the stored
         * preference is false.
         */
        const val DEFAULT_MODE = 0
    }

    /**
     * Set only when the user leaves for the app settings screen; onResume reads it to retry the
     * permission flow once.
     */
    var needRecheck = false

    /**
     * Used as the mode value that makes sendSignReminder delete the event instead of adding it.
     */
    private val signRequestCode = 99

    /**
     * Holds the last entry of the intent list, whose coins and coin type build the reminder title;
     * stays null if no entry is marked today.
     */
    private var tomorrowSign: SignCalendar? = null

    /**
     * Lazy, so the ViewModelProvider lookup runs on first use after the activity exists, and every
     * getViewModel call shares one instance.
     */
    private val viewModel = lazy {
        ViewModelProvider(this)[SignInViewModel::class.java]
    }

    /**
     * Mode of the latest permission attempt, kept so onResume can repeat it; -1 matches neither
     * mode, and it is set again before needRecheck can become true.
     */
    private var pendingMode = -1

    override fun createBinding(): ViewBinding = ActivitySignInBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        // Requires the "signs" extra to hold a serialized list of SignCalendar entries.
        val data = intent.getSerializableExtra("signs") as List<SignCalendar>
        var tomorrowCoinsSign: SignCalendar? = null
        val indexOfFirst = data.indexOfFirst {
            it.isToday == true
        }
        if (indexOfFirst != -1) {
            val lastSign = data[data.lastIndex]
            // Example with seven entries and today at index 2: tomorrowIndex is 3 and tomorrowSign
            // is index 6; if today is index 6, the last, tomorrowIndex stays 6, so the index stays
            // in range.
            val tomorrowIndex = if (indexOfFirst == data.lastIndex) indexOfFirst else indexOfFirst + 1
            tomorrowSign = lastSign
            tomorrowCoinsSign = data[tomorrowIndex]
        }

        (binding as ActivitySignInBinding).run {
            signInRecycler.layoutManager = GridLayoutManager(this@SignInActivity, 4)
            // Four columns, matching the span count given to the spacing decoration.
            signInRecycler.addItemDecoration(GridSpacingItemDecoration(4, 20, false))

            // Only set when an entry is marked today; otherwise the text keeps its layout value.
            // Missing coins show as 0, and a missing coin type passes null to the format.
            tomorrowCoinsSign?.let {
                tomorrowCoins.text = AppResources.getFormattedString(
                    R.string.main_tomorrow_for_coins,
                    it.awardCoins ?: 0L,
                    it.coinsType?.let { type -> getCoinName(type) }
                )
            }

            close.setOnClickListener(ClickHandler(this@SignInActivity))

            // Mirrors a boolean preference whose key comes from the view model; false when the key
            // was never written.
            checkbox.isChecked = IdentityUtil.prefs().getBoolean(getViewModel().hasLocalCalendar, false)
            // A stored true makes the tap delete the reminder (mode 99); otherwise it adds one
            // (mode 0).
            openSignIn.onClick {
                if (IdentityUtil.prefs().getBoolean(getViewModel().hasLocalCalendar, false)) {
                    checkCalendarPermission(signRequestCode)
                } else {
                    checkCalendarPermission(DEFAULT_MODE)
                }
            }

            signInRecycler.adapter = SignCalendarAdapter(data)
        }

    }

    override fun observeData() {
        super.observeData()
        getViewModel().hasCalendarData.observe(this, ScreenObserver(this))
    }

    /**
     * Exact, case-sensitive match: only "SILVER" gets the silver label; any other type, such as
     * "silver", gets the coins label.
     */
    private fun getCoinName(coinType: String): String =
        if (coinType.equals("SILVER")) AppResources.getString2(R.string.silver) else AppResources.getString2(R.string.coins)

    private fun checkCalendarPermission(mode: Int) {
        // Saved first so a later retry from onResume uses the same mode.
        pendingMode = mode

        // 0: permission granted, 2: permission permanently denied
        val callback: (Int) -> Unit = { result ->
            when (result) {
                0 -> {
                    sendSignReminder(mode)
                }
                // Any result other than 0 and 2 is ignored.
                2 -> {
                    val bottomSheetDialog = BottomDialog(
                        this@SignInActivity,
                        DialogSizeSpec(DialogSize.WRAP_CONTENT)
                    )
                    bottomSheetDialog.setCustomView(
                        R.layout.dialog_open_premissions,
                        scrollable = false,
                        noVerticalPadding = true,
                        horizontalPadding = false
                    )
                    bottomSheetDialog.show()
                    bottomSheetDialog.cornerRadius(24f)
                    // Not cancelable, so only the two buttons close the sheet.
                    bottomSheetDialog.cancelable(false)
                    val customView = bottomSheetDialog.getCustomView2()
                    val setting = customView.findViewById<TextView>(R.id.setting)
                    val tvCancel = customView.findViewById<TextView>(R.id.tv_cancel)
                    tvCancel.onClick {
                        bottomSheetDialog.dismiss()
                    }
                    setting.onClick {
                        // Set before leaving so onResume repeats the permission check when the
                        // user comes back from settings.
                        needRecheck = true
                        bottomSheetDialog.dismiss()
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                        startActivity(intent)
                    }
                }
            }
        }

        // Runtime permissions exist only from API 23; below that, or when write access is already
        // held, the reminder is sent at once. Only WRITE_CALENDAR is checked, but both calendar
        // permissions are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            val disposableRef = Ref.BooleanRef()
            val permissionHelper = PermissionHelper(this)
            // Dispatcher receives the callback and a shared BooleanRef; errors go to RxJava's
            // default error consumer, and completion runs an empty action.
            ObservableWrapper(PermissionHelper.source).compose(
                PermissionRequest(
                    permissionHelper,
                    arrayOf(
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR
                    )
                )
            ).subscribe(Dispatcher(callback, disposableRef), RxConsumers.ERROR_CONSUMER, RxConsumers.EMPTY_ACTION)
        } else {
            sendSignReminder(mode)
        }
    }

    private fun getViewModel(): SignInViewModel = viewModel.value

    /**
     * The title uses the last list entry: 20 coins of type SILVER format as 20 with the silver
     * label; with no entry, 0 and an empty type.
     */
    private fun sendSignReminder(mode: Int) {
        val coinNum = tomorrowSign?.awardCoins
        val type = tomorrowSign?.coinsType?.let { getCoinName(it) } ?: ""
        val title = AppResources.getFormattedString(
            R.string.main_sign_up_reminder,
            coinNum ?: 0L,
            type
        )

        // Mode 0 adds the event with an empty description, and mode 99 passes the same title to
        // deletion; any other mode does nothing.
        if (mode == DEFAULT_MODE) {
            getViewModel().addCalendarEvent(this, title, "")
        } else if (mode == signRequestCode) {
            getViewModel().deleteCalendarEvent(this, title)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        needRecheck = false
    }

    override fun onResume() {
        super.onResume()
        if (needRecheck) {
            // Reset before retrying so each trip to settings gives one new check; a second
            // permanent denial shows the sheet again and sets the flag anew.
            needRecheck = false
            checkCalendarPermission(pendingMode)
        }
    }

    override fun getPageName(): String = ""
}
