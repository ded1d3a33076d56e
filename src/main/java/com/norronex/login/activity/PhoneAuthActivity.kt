/*
 * Collects a phone number for sign-in, checks it against the selected country, and passes it on to
 * the code-entry screen. The selected country code lives in the view model's defaultCountryCode
 * LiveData, which the country sheet, the restore path and the number check all read or write. The
 * text watcher combines that code with the typed digits into fullPhoneNumber. The Next button
 * stays disabled until the input length is in range, and then a parse-and-validate check decides
 * whether navigation happens. When the code screen returns RESULT_OK for the request code it was
 * started with, this screen passes RESULT_OK on and closes.
 */
package com.norronex.login.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import analytics.TrackerHolder
import app.base.BaseActivity
import app.base.ScreenObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import countrypicker.CountryAdapter
import auth.PhoneAuthBinding
import com.afollestad.materialdialogs.customview.customView
import app.text.click
import fm.kaka.android.R
import layoutbinding.DialogCountryListBinding
import app.login.SelectCountryViewModel
import androidx.viewbinding.ViewBinding
import spans.CountryListObserver
import spans.DismissCallback
import textwatcher.SimpleTextWatcher
import app.util.AppResources
import com.afollestad.materialdialogs.callbacks.onDismiss
import java.util.Locale

/**
 * 手机号验证页面
 */
@Route(path = "/login/phone_auth_activity")
class PhoneAuthActivity : BaseActivity<PhoneAuthBinding>() {

    /**
     * Holds "+", the country code and the typed digits with spaces removed. It is rebuilt on every
     * text change and saved across state restores, and it is the value sent to the code screen in
     * place of the raw input.
     */
    private var fullPhoneNumber: String? = null
    /**
     * Derived from the country code in initView. The Next handler replaces an empty value with
     * "ID" and lowercases it, so the check uppercases it again before parsing.
     */
    var regionCode: String? = null
    val viewModel by lazy {
        ViewModelProvider(this).get(SelectCountryViewModel::class.java)
    }
    val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    /**
     * Created the first time the country sheet opens and reused afterwards, so rows loaded once
     * stay in it; its single binder gets a PhoneAuthResultHandler bound to this activity.
     */
    val countryAdapter by lazy {
        app.adapter.MultiTypeAdapter().apply {
            binders.add(
                CountryAdapter(
                    PhoneAuthResultHandler(
                        this@PhoneAuthActivity
                    )
                )
            )
        }
    }

    /**
     * Keeps the most recently opened country sheet after show() so it can be reached later.
     */
    var countryDialog: com.afollestad.materialdialogs.MaterialDialog? = null

    private val textWatcher = object : SimpleTextWatcher() {

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Example: " 812 345 " becomes "812345", which gives fullPhoneNumber "+44812345" when
            // the code is 44.
            var str = vb.phone.text.toString().trim { it <= ' ' }.replace(" ", "")
            // The clear button shows only while there is text to clear.
            if (vb.phone.text?.isEmpty() == true) {
                vb.clearAll.visibility = View.GONE
            } else {
                vb.clearAll.visibility = View.VISIBLE
            }
            fullPhoneNumber = "+" + viewModel.defaultCountryCode.value + str
            // Any edit hides an earlier "invalid" message until Next checks the number again.
            vb.invalid.visibility = View.INVISIBLE
            // Only a field length of 8 to 13 characters, spaces included, enables Next; a length
            // of 7 or 14 greys it out.
            if (s.length in 8..13) {
                vb.next.background.setTint(AppResources.getColor2(R.color.c_FF5631))
                vb.next.isEnabled = true
                vb.nextTv.setTextColor(AppResources.getColor2(R.color.white))
            } else {
                vb.next.background.setTint(AppResources.getColor2(R.color.c_FF5631_50))
                vb.next.isEnabled = false
                vb.nextTv.setTextColor(AppResources.getColor2(R.color.c_white_50))
            }
        }

    }

    override fun createViewBinding(): PhoneAuthBinding {
        return PhoneAuthBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Restores what onSaveInstanceState wrote. postValue delivers the code later on the main
        // thread, so the lines below still read the view model's current value.
        savedInstanceState?.let {
            // The country code is posted only when "countryCode" was saved.
            fullPhoneNumber = it.getString(FULL_PHONE_NumBER)
            if (it.containsKey("countryCode")) {
                val countryCode = it.getInt("countryCode")
                viewModel.defaultCountryCode.postValue(countryCode)
            }
        }
        // Uses the same visibility rule as the watcher, because a restored field may already hold
        // text.
        if (vb.phone.text?.isEmpty() == true) {
            vb.clearAll.visibility = View.GONE
        } else {
            vb.clearAll.visibility = View.VISIBLE
        }
        vb.phone.addTextChangedListener(textWatcher)
        vb.phone.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        // Next starts disabled whatever the field holds, and only the watcher enables it.
        vb.next.background.setTint(AppResources.getColor2(R.color.c_FF5631_50))
        vb.next.isEnabled = false
        vb.nextTv.setTextColor(AppResources.getColor2(R.color.c_white_50))
        vb.countryNumber.text = "+" + viewModel.defaultCountryCode.value
        val countryCode = viewModel.defaultCountryCode.value
        // getRegionCodeForCountryCode maps a calling code to its main region, e.g. 44 gives "GB";
        // an unknown code gives "ZZ".
        regionCode = phoneNumberUtil.getRegionCodeForCountryCode(countryCode!!)
        vb.clearAll.click {
            vb.phone.setText("")
        }
        vb.next.click {
            TrackerHolder.primary?.logEvent("next_bt_click", "phone_page", null, null)
            TrackerHolder.secondary?.logEvent("next_bt_click", "phone_page", null, null)
            val phoneNumber = vb.phone.text.toString().trim()
            if (TextUtils.isEmpty(regionCode)) {
                regionCode = "ID"
            }
            if (!TextUtils.isEmpty(regionCode)) {
                regionCode = regionCode!!.lowercase(Locale.ROOT)
            }
            // parse throws NumberParseException on input it cannot read, such as letters only, and
            // that case stays false. isValidNumber then checks length and prefix against the
            // region's metadata.
            val isValid = regionCode?.let {
                var valid = false
                try {
                    val number = phoneNumberUtil.parse(phoneNumber, it.uppercase(Locale.ROOT))
                    valid = phoneNumberUtil.isValidNumber(number)
                } catch (e: NumberParseException) {
                    // a number that cannot be parsed counts as invalid
                }
                valid
            }
            // On failure the user stays on this screen with the message shown and focus back in
            // the field.
            if (!isValid!!) {
                vb.invalid.visibility = View.VISIBLE
                vb.phone.requestFocus()
                return@click
            }
            vb.phone.clearFocus()
            val countryCode = viewModel.defaultCountryCode.value
            if (countryCode != null) {
                // fullPhoneNumber is sent as "phone_number" and the numeric code as
                // "country_prefix". The screen is started for a result so that onActivityResult
                // can close this one after sign-in.
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/login/phone_code_activity")
                    .withString(
                        "phone_number",
                        fullPhoneNumber
                    )
                    .withInt("country_prefix", countryCode)
                    .navigation(this, 106)
            }
        }
        vb.back.click {
            finish()
        }
        // Each tap inflates a new sheet, while the shared adapter keeps rows from earlier opens.
        vb.countryContainer.click {
            val dialogBinding = DialogCountryListBinding.inflate(layoutInflater)
            com.afollestad.materialdialogs.MaterialDialog(
                this,
                com.afollestad.materialdialogs.bottomsheets.BottomSheet(com.afollestad.materialdialogs.LayoutMode.WRAP_CONTENT)
            ).apply {
                customView(null, dialogBinding.root, false, true, true)
            }.apply {
                show()
                countryDialog = this
                onDismiss(DismissCallback(this@PhoneAuthActivity))
                countryDialog?.cornerRadius(24f)
            }
            dialogBinding.apply {
                listCountry.adapter = countryAdapter
                viewModel.requestCountryCodes()
                // Removing earlier observers first stops each reopen from stacking another
                // CountryListObserver bound to an older dialog binding.
                viewModel.countryCodes.removeObservers(this@PhoneAuthActivity)
                viewModel.countryCodes.observe(
                    this@PhoneAuthActivity,
                    CountryListObserver(this@PhoneAuthActivity, this)
                )
                // An adapter filled on an earlier open shows at once; otherwise the loading view
                // shows and the list is requested again.
                if (countryAdapter.items.isNotEmpty()) {
                    contentContainer.showContent()
                } else {
                    contentContainer.showLoading()
                    viewModel.requestCountryCodes()
                }
            }
        }
    }

    override fun getPageName(): String {
        return "phone_page"
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        // Every change to defaultCountryCode, including one posted from saved state, goes to a
        // ScreenObserver bound to this activity.
        viewModel.defaultCountryCode.observe(this, ScreenObserver(this))
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the code screen, matching the navigation request code,
        // ends this screen; a cancelled return leaves it open so the number can be edited.
        if (resultCode == RESULT_OK && requestCode == 106) {
            setResult(RESULT_OK)
            this@PhoneAuthActivity.finish()
        }
    }

    companion object {
        const val DEFAULT_INT = 0
        private const val FULL_PHONE_NumBER: String = "fullPhoneNumber"
    }

    /**
     * The country code is written only when it is known, which matches the containsKey check on
     * restore.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        viewModel.defaultCountryCode.value?.let {
            outState.putInt(
                "countryCode",
                it
            )
        }
        outState.putString(FULL_PHONE_NumBER, fullPhoneNumber)
    }
}
