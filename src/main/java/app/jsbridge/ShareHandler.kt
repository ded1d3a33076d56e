/*
 * Shares page-supplied text, either through a named target or through the system share sheet. It
 * reads title, content, img and link into ShareParams, leaving any absent key null, and then
 * chooses a route by typeName. An empty or unknown name opens a text/plain chooser, while each
 * known name goes to shareToTarget with a fixed code. WhatsApp and Instagram first check that
 * their package is installed and show a toast otherwise. Nothing happens without a live activity,
 * and no path settles the promise.
 */
package app.jsbridge

import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import app.cover.ShareParams
import app.cover.ShareType
import app.cover.shareToTarget
import app.util.AppResources
import unnamed.CommonUtils
import app.ui.util.AppUtils
import com.norronex.toolkit.App
import fm.kaka.android.R
import org.json.JSONObject

class ShareHandler(private val context: JsBridgeContext) : JsHandler() {

    override fun handle(params: JSONObject, promise: Promise) {
        // optString returns null instead of throwing, so every share field is optional.
        val title = context.optString(params, "title")
        val content = context.optString(params, "content")
        val img = context.optString(params, "img")
        val link = context.optString(params, "link")
        val shareParams = ShareParams().apply {
            this.title = title
            this.content = content
            imageUrl = img
            this.link = link
        }
        val typeName = context.optString(params, "typeName")
        // A null activity skips sharing entirely.
        context.activity?.let { activity ->
            if (CommonUtils.isActivityFinishing(activity)) {
                // Because let's lambda is inlined, this return exits handle itself.
                return
            }

            // TextUtils.isEmpty treats null as empty, so a missing typeName also goes to the
            // chooser.
            if (TextUtils.isEmpty(typeName)) {
                val title: String? = shareParams.title
                val content: String? = shareParams.content
                val link: String? = shareParams.link
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // The present parts are joined with newlines; for example, title "A", no content
                // and link "L" give "A\nL".
                val sb = StringBuilder()
                if (title != null) {
                    sb.append(title).append("\n")
                }
                if (content != null) {
                    sb.append(content).append("\n")
                }
                if (link != null) {
                    sb.append(link)
                }
                // EXTRA_TITLE carries the raw title, which may be null, alongside the assembled
                // text.
                intent.putExtra(Intent.EXTRA_TITLE, title)
                intent.putExtra(Intent.EXTRA_TEXT, sb.toString())
                val mChooserIntent =
                    Intent.createChooser(intent, activity.resources.getString(R.string.share_to))
                // The chooser is started with FLAG_ACTIVITY_NEW_TASK added.
                mChooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(mChooserIntent)
                return
            }

            when {
                // typeName is non-empty here, and equals on a String? compares without risk of a
                // null dereference.
                typeName.equals("whatsapp") -> {
                    val platformType = R.string.share_type_whatsapp
                    // The target package name comes from a string resource and is then looked up
                    // in the package manager.
                    val packageName = AppResources.getString(platformType)
                    // The target app counts as installed when its package info can be found
                    val checkForPackageAvailability = try {
                        App.INSTANCE.packageManager.getPackageInfo(packageName, 0) != null
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                    if (checkForPackageAvailability) {
                        shareToTarget(activity, 1, shareParams, null)
                    } else {
                        AppUtils.showToast(R.string.share_error_uninstall_tips)
                    }
                }
                // The fb and twitter branches skip the install check and call shareToTarget
                // directly with a literal code.
                typeName.equals("fb") -> {
                    shareToTarget(activity, 2, shareParams, null)
                }
                typeName.equals("instagram") -> {
                    val packageName = AppResources.getString(R.string.share_type_instagram)
                    val checkForPackageAvailability = try {
                        App.INSTANCE.packageManager.getPackageInfo(packageName, 0) != null
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                    if (checkForPackageAvailability) {
                        shareToTarget(activity, 3, shareParams, null)
                    } else {
                        AppUtils.showToast(R.string.share_error_uninstall_tips)
                    }
                }
                typeName.equals("twitter") -> {
                    shareToTarget(activity, 4, shareParams, null)
                }
                // The remaining names are matched against ShareType values, and each passes its
                // own type's code.
                typeName == ShareType.TYPE_EMAIL.value -> {
                    shareToTarget(activity, ShareType.TYPE_EMAIL.code, shareParams, null)
                }
                typeName == ShareType.TYPE_COPY_LINK.value -> {
                    shareToTarget(activity, ShareType.TYPE_COPY_LINK.code, shareParams, null)
                }
                typeName == ShareType.TYPE_MORE.value -> {
                    shareToTarget(activity, ShareType.TYPE_MORE.code, shareParams, null)
                }
                else -> {
                    // Any unrecognized typeName falls back to the same plain-text chooser as the
                    // empty case.
                    val title: String? = shareParams.title
                    val content: String? = shareParams.content
                    val link: String? = shareParams.link
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    val sb = StringBuilder()
                    if (title != null) {
                        sb.append(title).append("\n")
                    }
                    if (content != null) {
                        sb.append(content).append("\n")
                    }
                    if (link != null) {
                        sb.append(link)
                    }
                    intent.putExtra(Intent.EXTRA_TITLE, title)
                    intent.putExtra(Intent.EXTRA_TEXT, sb.toString())
                    val mChooserIntent =
                        Intent.createChooser(intent, activity.resources.getString(R.string.share_to))
                    mChooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(mChooserIntent);
                }
            }
        }
    }
}
