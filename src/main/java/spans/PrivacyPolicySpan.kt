/*
 * Clickable span that asks the listener to open the community guidelines. Because super is not
 * called, only anti-aliasing and underline are applied, not the link colour.
 */
package spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.norronex.login.activity.LoginActivity

class PrivacyPolicySpan(val listener: LoginActivity.PolicyLinkListener) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.openCommunityGuidelines()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isAntiAlias = true
        ds.isUnderlineText = true
    }
}
