package app.auth3

import android.os.Build
import android.util.Base64
import app.kvstore.UserSession
import app.util.AppInfo
import app.util.IdentityUtil
import app.util.LocaleUtils
import auth.AuthParamsProvider
import com.norronex.toolkit.App
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class RequestInfoProvider : AuthParamsProvider() {

    /**
     * HMAC-SHA1 of signatureText, keyed by the OAuth secret. Returns "" when no secret is stored
     * or when Mac setup throws one of the caught exceptions.
     */
    override fun getAuthSignature(signatureText: String): String {
        val oauthSecret = UserSession.getOauthSecret()
        var authSign = ""

        if (oauthSecret.isNotEmpty()) {
            try {
                val secretKeySpec = SecretKeySpec(oauthSecret.toByteArray(), "HmacSHA1")
                val mac = Mac.getInstance("HmacSHA1")
                mac.init(secretKeySpec)
                val signData = mac.doFinal(signatureText.toByteArray())
                authSign = Base64.encodeToString(signData, Base64.DEFAULT)
                // Base64.DEFAULT ends output with a newline. A 20-byte SHA1 digest encodes to 28
                // characters plus "\n", so trim leaves the bare 28.
                authSign = authSign.trim()
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: InvalidKeyException) {
                e.printStackTrace()
            }

        }

        return authSign
    }

    override fun generateSignatureTimestamp(): String {
        // Whole Unix seconds, e.g. 12345678 ms gives "12345".
        return (System.currentTimeMillis() / 1000).toString()
    }

    override fun getOauthToken(): String {
        return UserSession.getOauthToken()
    }

    override fun getCurrentUserId(): String {
        return UserSession.getCurrentUserId()
    }

    override fun getUserAgent(): String {
        val androidVersion = Build.VERSION.RELEASE

        // Stays "unknown" if encoding throws.
        var encodedAndroidVersion = "unknown"
        try {
            encodedAndroidVersion = URLEncoder.encode(androidVersion, "UTF-8")
        } catch (ignored: Exception) {}

        val versionName = AppInfo.getVersionName()
        val versionCode = AppInfo.getVersionCode()
        val simCountry = LocaleUtils.getSimCountry(App)
        val languageTag = LocaleUtils.getLanguageTag()

        // Nine fields joined by "/": name, versionName, platform, encoded release, store, encoded
        // device id, SIM country, language tag, versionCode.
        return String.format(Locale.getDefault(), "%s%s%s%s%s%s%s%s%s%s%s%s%s%s%s%s%d",
                "kakafm", "/",
                versionName, "/",
                "Android", "/", encodedAndroidVersion, "/",
                "google play", "/", URLEncoder.encode(IdentityUtil.getDeviceId(App.INSTANCE)),
                "/", simCountry, "/", languageTag, "/",
                versionCode);
    }
}
