/*
 * Drives phone-number verification with Firebase and runs a countdown for the code-request window.
 * requestVerifyCode starts two coroutines: one runs a countdown timer that posts to tick, and the
 * other sends the verification request and posts REQUEST_CODE to state. Firebase then reports back
 * through VerificationCallbacks. onCodeSent stores the verification id and resend token in the
 * view model's fields for later calls. onVerificationFailed posts CODE_SEND_FAIL to state with a
 * message for the user.
 */
package app.login

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norronex.toolkit.App
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import fm.kaka.android.R
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class FirebaseViewModel : ViewModel() {
    var state = MutableLiveData<VerifyState>()
    /**
     * Pairs the ticker phase with the whole seconds left.
     */
    var tick = MutableLiveData<Pair<TickerState, Int>>()
    var verificationId: String? = null
    /**
     * Stays null until the first onCodeSent. After that, every later request reuses it so Firebase
     * resends a code instead of starting a new verification.
     */
    var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    var callbacks = VerificationCallbacks()

    /**
     * Request code
     */
    fun requestVerifyCode(phoneNumber: String?, activity: Activity) {
        viewModelScope.launch {
            // The timer's length matches the Firebase timeout given below, so the countdown ends
            // when the code request times out. viewModelScope runs on the main dispatcher, so the
            // timer is created on a looper thread.
            object : CountDownTimer(CODE_TIMEOUT_MILLIS, TICK_INTERVAL_MILLIS) {
                @SuppressLint("NewApi")
                override fun onTick(millisUntilFinished: Long) {
                    // Seconds are truncated, so 59400 ms left posts (TICKING, 59).
                    tick.postValue(
                        Pair(
                            TickerState.TICKING, TimeUnit.MILLISECONDS
                                .toSeconds(millisUntilFinished).toInt()
                        )
                    )
                }

                override fun onFinish() {
                    tick.postValue(Pair(TickerState.TICK_END, 0))
                }
            }.start()
        }
        viewModelScope.launch {
            val builder = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                .setPhoneNumber(phoneNumber)
                .setTimeout(CODE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .setActivity(activity)
                .setCallbacks(callbacks)
            // This is set only when an earlier onCodeSent supplied a token.
            resendToken?.let { builder.setForceResendingToken(it) }
            PhoneAuthProvider.verifyPhoneNumber(builder.build())
            // This is posted as soon as the request is handed to Firebase, before onCodeSent or
            // onVerificationFailed reports back.
            state.postValue(VerifyState(VerifyState.Status.REQUEST_CODE))
        }
    }

    inner class VerificationCallbacks : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
            // Qualified with the outer instance because the parameter shadows the view model's
            // field of the same name.
            this@FirebaseViewModel.verificationId = verificationId
            resendToken = token
        }

        override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) {
            // auto-retrieved credentials are not used
        }


        @SuppressLint("ShowToast")
        override fun onVerificationFailed(e: FirebaseException) {
            state.postValue(
                VerifyState(
                    VerifyState.Status.CODE_SEND_FAIL,
                    if (e is FirebaseTooManyRequestsException) App.INSTANCE.getString(R.string.login_verification_code_too_often)
                    else e.message
                )
            )
        }
    }

    /**
     * Only status and message are set in this file; credential defaults to null.
     */
    class VerifyState(val status: Status = Status.IDLE, val message: String? = null, var credential: PhoneAuthCredential? = null) {
        enum class Status {
            IDLE, REQUEST_CODE, START_VERIFY, CODE_SEND_FAIL, CODE_VERIFIED, CODE_NOT_VALID, GENERIC_ERROR, CODE_EXPIRED,
        }
    }

    companion object {
        val CODE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
        val TICK_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }
}
