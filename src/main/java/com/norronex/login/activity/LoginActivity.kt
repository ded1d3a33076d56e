/*
 * Runs the sign-in page. Each button starts a screen for a result: AuthShadowActivity for Google
 * or Facebook tokens, or the phone page. onActivityResult turns a Google or Facebook answer into a
 * ThirdPartyLoginRequest for LoginViewModel. The view model's loading, error, loggedIn and skipped
 * LiveData drive the spinner, the error toast and the exit through onLoggedIn. The links in the
 * policy text open pages through the "/web/webpage" route.
 */
package com.norronex.login.activity

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.auth.ThirdPartyLoginRequest
import app.base.BaseActivity
import app.login.LoginViewModel
import app.toast.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.GoogleAuthProvider
import com.norronex.login.databinding.LoginActivityBinding
import com.norronex.login.model.ThirdPartyModel
import fm.kaka.android.R
import spans.ChildPolicySpan
import spans.PrivacyPolicySpan
import spans.UserAgreementSpan

/**
 * 登录页: Google and Facebook sign-in through AuthShadowActivity, phone sign-in through
 * /login/phone_auth_activity, or skip as a guest (hidden by "key_hide_skip"). Once signed in it
 * closes; opened as the first screen of the task it goes on to the main page.
 */
@Route(path = "/login/loginPage")
class LoginActivity : BaseActivity<LoginActivityBinding>() {

    /**
     * Built on first use. ViewModelProvider returns the same LoginViewModel to this activity
     * across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    private val policyLinkListener = object : PolicyLinkListener {
        override fun openServiceTerms() = openWebPage("/terms")
        override fun openPrivacyPolicy() = openWebPage("/privacy")
        override fun openCommunityGuidelines() = openWebPage("/guidelines")
    }

    override fun createViewBinding(): LoginActivityBinding {
        return LoginActivityBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String {
        return "login_page"
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The skip link stays visible when the extra is absent.
        vb.tvSkip.visibility = if (intent.getBooleanExtra("key_hide_skip", false)) View.GONE else View.VISIBLE
        vb.tvSkip.setOnClickListener {
            // The spinner shows at once; the loading or error observers hide it again.
            vb.loading.visibility = View.VISIBLE
            viewModel.loginSkip()
        }
        vb.btnGoogle.setOnClickListener { connect(CONNECT_GOOGLE) }
        vb.btnFacebook.setOnClickListener { connect(CONNECT_FACEBOOK) }
        vb.btnPhone.setOnClickListener {
            // Started with a request code, so the phone page's RESULT_OK comes back to
            // onActivityResult as REQUEST_PHONE.
            ARouter.getInstance().build("/login/phone_auth_activity").navigation(this, REQUEST_PHONE)
        }
        // Each span covers only the link text appended with it, not the comma separators between
        // the links.
        vb.tvPolicy.text = SpannableStringBuilder(getString(R.string.login_policy_prefix))
            .append(getString(R.string.login_terms), ChildPolicySpan(policyLinkListener), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(", ")
            .append(getString(R.string.login_privacy), UserAgreementSpan(policyLinkListener), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(", ")
            .append(getString(R.string.login_guidelines), PrivacyPolicySpan(policyLinkListener), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass taps on to the clickable spans.
        vb.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun observeData() {
        viewModel.loading.observe(this) { vb.loading.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.errorMessage.observe(this) {
            vb.loading.visibility = View.GONE
            // An empty message falls back to the generic login failure text.
            ToastUtils.show(it.ifEmpty { getString(R.string.login_failed) })
        }
        // A signed-in user and a skipping guest leave the page the same way; false values are
        // ignored.
        viewModel.loggedIn.observe(this) { if (it) onLoggedIn() }
        viewModel.skipped.observe(this) { if (it) onLoggedIn() }
    }

    private fun connect(type: Int) {
        startActivityForResult(
            Intent(this, AuthShadowActivity::class.java).putExtra("key_connect_type", type),
            REQUEST_CONNECT
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The phone page completes its own sign-in, so RESULT_OK alone is enough to leave.
        if (requestCode == REQUEST_PHONE && resultCode == RESULT_OK) {
            onLoggedIn()
            return
        }
        // AuthShadowActivity answers 500003 with the provider's tokens; cancel and failure leave
        // the page as it is.
        if (requestCode != REQUEST_CONNECT || resultCode != 500003 || data == null) return
        // A missing extra or an unknown model type returns without any request. The Google token
        // serves both as the credential and as the access token.
        val request = when (val model = data.getParcelableExtra<android.os.Parcelable>("key_connect_data")) {
            is ThirdPartyModel.GoogleModel -> ThirdPartyLoginRequest(
                "google", GoogleAuthProvider.getCredential(model.token, null),
                accessToken = model.token, idToken = model.serviceAuthCode
            )
            is ThirdPartyModel.FacebookModel -> ThirdPartyLoginRequest(
                "facebook", FacebookAuthProvider.getCredential(model.token), accessToken = model.token
            )
            else -> return
        }
        viewModel.login(request)
    }

    private fun onLoggedIn() {
        if (isTaskRoot) {
            ARouter.getInstance().build("/main/MainActivity").navigation(this)
        }
        // When the page is not the task root, the opener receives RESULT_OK, and closing returns
        // the user to it.
        setResult(RESULT_OK)
        finish()
    }

    private fun openWebPage(path: String) {
        // The system property "app.web.url" overrides the built-in host, and the path is appended
        // directly, for example host + "/terms".
        val host = System.getProperty("app.web.url") ?: "https://m.bookapp.example"
        ARouter.getInstance().build("/web/webpage").withString("webpath", host + path).navigation(this)
    }

    /** The links of the policy text under the buttons. */
    interface PolicyLinkListener {
        fun openServiceTerms()
        fun openPrivacyPolicy()
        fun openCommunityGuidelines()
    }

    companion object {
        /**
         * These values go to AuthShadowActivity in "key_connect_type". The REQUEST_ codes below
         * tell the two kinds of result apart in onActivityResult.
         */
        const val CONNECT_FACEBOOK = 100001
        const val CONNECT_GOOGLE = 100002
        private const val REQUEST_CONNECT = 10001
        private const val REQUEST_PHONE = 10003
    }
}
