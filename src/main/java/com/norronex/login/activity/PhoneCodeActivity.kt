/*
 * Requests a verification code for the number passed in, collects the code and signs in with it.
 * FirebaseViewModel drives two LiveData streams: tick, a resend countdown, and state, a
 * verification status. state moves from START_VERIFY to CODE_VERIFIED before
 * LoginViewModel.loginFirebase is called with the credential. The login result either closes the
 * screen with RESULT_OK or is fed back as CODE_NOT_VALID, which reopens input and resend.
 * StartVerify depends on verificationId having been set by a completed request; without it nothing
 * is posted.
 */
package com.norronex.login.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import analytics.TrackerHolder
import app.base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.wynsbin.vciv.VerificationCodeInputView
import databinding.PhoneCodeBinding
import app.text.click
import fm.kaka.android.R
import app.login.FirebaseViewModel
import app.login.FirebaseViewModel.VerifyState
import app.login.LoginViewModel
import androidx.viewbinding.ViewBinding
import unnamed.CommonUtils
import app.util.AppResources
import java.util.Locale

/**
 * 手机号验证码页面
 */
@Route(path = "/login/phone_code_activity")
class PhoneCodeActivity : BaseActivity<PhoneCodeBinding>() {
    /**
     * The full number with country code from the previous screen. It is read lazily from the
     * intent and must be non-null for the first request in initView.
     */
    private val phoneNumber by lazy {
        intent.getStringExtra("phone_number")
    }
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }
    private val sendCodeViewModel: FirebaseViewModel by lazy {
        ViewModelProvider(this).get(FirebaseViewModel::class.java)
    }
    /**
     * The last complete code from the input view. Next reads it with !!, which depends on Next
     * staying disabled until onComplete has set it.
     */
    private var code: String? = null

    override fun createViewBinding(): PhoneCodeBinding {
        return PhoneCodeBinding.inflate(layoutInflater)
    }

    @SuppressLint("CommitPrefEdits")
    override fun initView(savedInstanceState: Bundle?) {
        vb.phoneCode.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // The first code is requested as soon as the screen opens, with no button press.
        sendCodeViewModel.requestVerifyCode(phoneNumber!!, this)
        vb.next.background.setTint(AppResources.getColor2(R.color.c_FF5631_50))
        vb.next.isEnabled = false
        vb.nextTv.setTextColor(AppResources.getColor2(R.color.c_white_50))
        vb.next.click {
            StartVerify(this.code!!)
        }

        // Clears the partial input and greys out resend at once; the tick observer enables it
        // again later.
        vb.resent.click {
            vb.phoneCode.clearCode()
            phoneNumber?.let {
                // 改变text颜色
                vb.resent.apply {
                    isEnabled = false
                    setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            this@PhoneCodeActivity,
                            R.color.color_AAAAAA
                        )
                    )
                }
                sendCodeViewModel.requestVerifyCode(it, this)
                TrackerHolder.primary?.logEvent("resent_bt_click", "digit_page", null, null)
                TrackerHolder.secondary?.logEvent("resent_bt_click", "digit_page", null, null)
            }
        }
        // onComplete fires once every box is filled and starts verification right away, so Next
        // only serves as a retry. onInput restores the disabled look on any change.
        vb.phoneCode.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onComplete(code: String?) {
                this@PhoneCodeActivity.code = code
                vb.next.isEnabled = true
                vb.next.background.setTint(AppResources.getColor2(R.color.c_FF5631))
                vb.nextTv.setTextColor(AppResources.getColor2(R.color.white))
                vb.nextTv.visibility = View.GONE
                vb.verifying.visibility = View.VISIBLE
                vb.resent.isEnabled = false
                StartVerify(code!!)
                TrackerHolder.primary?.logEvent("next_bt_click", "digit_page", null, null)
                TrackerHolder.secondary?.logEvent("next_bt_click", "digit_page", null, null)
            }

            override fun onInput() {
                vb.next.isEnabled = false
                vb.next.background.setTint(AppResources.getColor2(R.color.c_FF5631_50))
                vb.nextTv.setTextColor(AppResources.getColor2(R.color.c_white_50))
                vb.nextTv.visibility = View.VISIBLE
                vb.verifying.visibility = View.GONE

            }

        })
        vb.back.click {
            finish()
        }
    }

    /**
     * Locks the input and resend while a check runs. With no verificationId yet, nothing is posted
     * and the screen keeps its verifying look until another state arrives.
     */
    fun StartVerify(code: String) {
        CommonUtils.toggleKeyboard(this, false)
        vb.phoneCode.clearFocus()
        vb.phoneCode.isEnabled = false
        vb.verifying.visibility = View.VISIBLE
        vb.nextTv.visibility = View.GONE
        vb.resent.isEnabled = false
        sendCodeViewModel.apply {
            sendCodeViewModel.verificationId?.let {
                // Create VerifyState and assign it as a value to state's LiveData.
                // Triggers state Observer.
                val credential = com.google.firebase.auth.PhoneAuthProvider.getCredential(it, code)
                state.postValue(VerifyState(VerifyState.Status.START_VERIFY, credential = credential))
            }
        }
    }

    override fun getPageName(): String {
        return "digit_page"
    }

    override fun observeData() {
        super.observeData()
        // Example: a tick of 30 formats the counter string with 30 and keeps resend disabled,
        // while a tick of 0 restores the resend text and enables it.
        sendCodeViewModel.tick.observe(this) { (_, tick) ->
            // While the countdown runs, resend waits; once it ends, a new code can be asked for.
            if (tick >= 1) {
                vb.resent.text =
                    AppResources.getString(R.string.phone_code_counter)
                        .format(Locale.getDefault(), tick)
                vb.resent.apply {
                    isEnabled = false
                    setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            this@PhoneCodeActivity,
                            R.color.color_AAAAAA
                        )
                    )
                }
            } else {
                vb.resent.text = AppResources.getString(R.string.resend_code)
                vb.resent.apply {
                    isEnabled = true
                    setTextColor(androidx.core.content.ContextCompat.getColor(this@PhoneCodeActivity, R.color.c_FF5631))
                }
            }
        }
        sendCodeViewModel.state.observe(this) { state ->

            when (state.status) {
                // Reached from START_VERIFY below; a missing credential throws here.
                VerifyState.Status.CODE_VERIFIED -> {
                    // Detach the keyboard from the screen.
                    CommonUtils.toggleKeyboard(this, false)
                    // Retrieve the credential from the state.
                    val credential = state.credential!!

                    showProgress(androidx.core.content.ContextCompat.getColor(this@PhoneCodeActivity, R.color.c_FF5631))
                    viewModel.loginFirebase(
                        credential,
                        androidx.core.content.ContextCompat.getColor(this@PhoneCodeActivity, R.color.c_FF5631)
                    )
                }
                // Posting a tick of 0 runs the else branch of the tick observer, which ends the
                // countdown so resend can be used at once.
                VerifyState.Status.CODE_NOT_VALID, VerifyState.Status.GENERIC_ERROR -> {
                    sendCodeViewModel.tick.postValue(Pair(app.login.TickerState.TICK_END, 0))
                    // Give the user another change to send the code
                    vb.phoneCode.isEnabled = true
                    vb.resent.text = AppResources.getString(R.string.resend_code)
                    vb.resent.apply {
                        isEnabled = true
                        setTextColor(androidx.core.content.ContextCompat.getColor(this@PhoneCodeActivity, R.color.c_FF5631))
                    }
                    hideProgress()
                }
                // Only the tick is reset; the input stays locked until a resend or another state
                // arrives.
                VerifyState.Status.CODE_EXPIRED -> {
                    hideProgress()
                    sendCodeViewModel.tick.postValue(Pair(app.login.TickerState.TICK_END, 0))
                }
                // Posting CODE_VERIFIED runs this same observer again, so the path to
                // loginFirebase passes through two LiveData deliveries.
                VerifyState.Status.START_VERIFY -> {
                    // The code is checked by the sign-in with the credential itself.
                    sendCodeViewModel.state.postValue(VerifyState(VerifyState.Status.CODE_VERIFIED, credential = state.credential))
                }
                else -> {
                    // Do nothing.
                }
            }
        }

        // Any login error unlocks the input, restores the Next label and shows a generic toast;
        // resend is left as it was.
        viewModel.errorMessage.observe(this) {
            hideProgress()
            vb.phoneCode.isEnabled = true
            vb.verifying.visibility = View.GONE
            vb.nextTv.visibility = View.VISIBLE
            Toast.makeText(this, R.string.bad_request, Toast.LENGTH_SHORT).show()
        }
        viewModel.loggedIn.observe(this) {
        }
        // A null result is ignored. Any result other than SUCCESS is posted again as
        // CODE_NOT_VALID, so the error branch above reopens input and resend.
        viewModel.loginResult.observe(this) { login ->
            hideProgress()
            login?.let { if (it == LoginViewModel.LoginResult.SUCCESS) onLoggedIn() else sendCodeViewModel.state.postValue(VerifyState(VerifyState.Status.CODE_NOT_VALID)) }
        }
    }

    /**
     * Created on the first showProgress call and reused afterwards.
     */
    private var loadingDialog: wallet.LoadingDialog? = null

    /** Shows the loading dialog while the phone login request runs. */
    fun showProgress(@Suppress("UNUSED_PARAMETER") color: Int) {
        // Reuses one dialog and shows it only when it is not already showing, so repeated calls do
        // not stack dialogs.
        val dialog = loadingDialog ?: wallet.LoadingDialog(this).also { loadingDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun hideProgress() {
        loadingDialog?.dismiss()
    }

    /** The session is stored: the phone pages close with RESULT_OK, and the login page with them. */
    private fun onLoggedIn() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val DEFAULT_INT = 0
    }

}
