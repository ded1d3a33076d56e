/*
 * Sends a ShareParams payload to one share destination, chosen by an integer that is matched
 * against ShareType codes, and copies the hashtag text to the clipboard as a side step on most
 * routes. shareToTarget reads every field up front, builds a message from title, content and link,
 * then takes one branch per destination: a direct or chooser Intent, the Facebook ShareDialog, the
 * Twitter TweetComposer, or an RxJava chain. That chain fetches or loads files on the io scheduler
 * and hands the result to a consumer on the main thread. Any clipboard copy runs synchronously, so
 * it finishes before the async image work does.
 */
package app.cover

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import fm.kaka.android.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.URL
import app.ui.util.AppUtils.showToast
import app.util.AppResources
import text.isEmpty

/**
 * Copies the text to the clipboard under the label "share". A null input is ignored, and this is
 * the clipboard path used for hashtags.
 */
fun shareText(text: String?) {
    text ?: return
    AppResources.copyToClipboard("share", text)
}

/**
 * A type that matches no ShareType code falls through the when and does nothing.
 */
fun shareToTarget(
    mActivity: Activity,
    type: Int,
    shareParams: ShareParams,
    coverLoader: CoverImageSaver.Marker?
) {
    val title: String? = shareParams.title
    val link: String? = shareParams.link
    val imageUrl: String? = shareParams.imageUrl
    val content: String? = shareParams.content
    val hashTag: String? = shareParams.hashTag
    val extra: Bundle? = shareParams.extra
    val withApk: Boolean = shareParams.withApk

    // Returns early only when every text field is null or empty, extra is null and withApk is
    // false. Setting withApk alone is enough to go on, even though no branch here reads it.
    if (title.isNullOrEmpty() && link.isNullOrEmpty() && imageUrl.isNullOrEmpty() && content.isNullOrEmpty() && hashTag.isNullOrEmpty() && extra == null && !withApk) {
        return
    }
    when (type) {
        // The message is title, newline, content, newline, link, with each piece skipped when
        // null. For example, title "A" with content "B" and a null link gives "A\nB\n".
        ShareType.TYPE_WHATSAPP.code -> {
            val coverPaths: ArrayList<String>?
            val stringBuffer = StringBuilder()
            title?.run {
                stringBuffer.append(this)
                stringBuffer.append("\n")
            }
            content?.run {
                stringBuffer.append(this)
                stringBuffer.append("\n")
            }
            link?.run {
                stringBuffer.append(this)
            }
            // A non-empty file-path list in extra takes precedence over coverUrl, and coverUrl
            // takes precedence over imageUrl. Only when all three are absent is plain text sent.
            coverPaths = extra?.getStringArrayList("extra_key_files_path")
            if (coverPaths.isNullOrEmpty()) {
                if (!shareParams.coverUrl.isNullOrEmpty()) {
                    val content = stringBuffer.toString()
                    val url = shareParams.coverUrl
                    if (!url.isNullOrEmpty()) {
                        val imageFilePath = ImageFileTask(url, 1)
                        // Builds the image task off the main thread and passes its result to
                        // ShareConsumer on the main thread. Errors are only printed, so the user
                        // sees no feedback.
                        Observable.fromCallable(imageFilePath)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ShareConsumer(content, mActivity, 1), Consumer<Throwable> { it.printStackTrace() })
                    }
                } else if (!imageUrl.isNullOrEmpty()) {
                    val content = stringBuffer.toString()
                    val url = imageUrl
                    if (!url.isNullOrEmpty()) {
                        val imageFilePath = ImageFileTask(url, 1)
                        Observable.fromCallable(imageFilePath)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ShareConsumer(content, mActivity, 1), Consumer<Throwable> { it.printStackTrace() })
                    }
                } else {
                    val content = stringBuffer.toString()
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, content)
                        this.type = "text/plain"
                        // Sets the target package from a string resource, so the send goes
                        // straight to that app instead of through a chooser. If the package is not
                        // installed, startActivity throws and the catch shows the failure toast.
                        `package` = AppResources.getString(R.string.share_type_whatsapp)
                    }
                    try {
                        mActivity.startActivity(shareIntent)
                    } catch (e: Exception) {
                        showToast(
                            AppResources.getFormattedString(
                                R.string.share_fail,
                                AppResources.getString(R.string.whatsapp)
                            )
                        )
                    }
                }
            } else {
                val content = stringBuffer.toString()
                val files = coverPaths.toList()
                if (files.isNotEmpty()) {
                    // Loads the listed files and maps them through InstagramShare on the io
                    // scheduler. ShareConsumer then receives the result on the main thread, with 0
                    // as its third argument where the URL paths pass 1.
                    Observable.fromCallable(LoadCallable(files))
                        .map(InstagramShare(mActivity, 0))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ShareConsumer(
                                content,
                                mActivity,
                                0
                            ), Consumer<Throwable> { it.printStackTrace() }
                        )
                }
            }
            // Runs right after the async work is only subscribed, so the hashtag is already on the
            // clipboard before any image share opens.
            if (!hashTag.isNullOrEmpty()) {
                shareText(hashTag)
            }
        }
        ShareType.TYPE_FACEBOOK.code -> {
            // The dialog opens only when there is a link, and hashTag is passed as its
            // ShareHashtag.
            if (!link.isNullOrEmpty()) {
                val quoteMessage = hashTag
                ShareDialog(mActivity).show(
                    ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(link))
                        .setShareHashtag(
                            ShareHashtag.Builder()
                                .setHashtag(quoteMessage)
                                .build()
                        )
                        .build()
                )
            }
            // Copies everything after the first space, or the whole hashTag when there is no
            // space. For example, "#tag read this" copies "read this".
            if (!hashTag.isNullOrEmpty()) {
                if (!hashTag.contains(" ")) {
                    shareText(hashTag)
                } else {
                    val tmpArr = hashTag.split(" ", limit = 2)
                    if (tmpArr.size >= 2) {
                        shareText(tmpArr[1])
                    }
                }
            }
        }
        ShareType.TYPE_INSTAGRAM.code -> {
            // The image, the dialog and the hashtag copy all depend on imageUrl being non-empty.
            if (!imageUrl.isNullOrEmpty()) {
                val url = imageUrl
                if (!url.isNullOrEmpty()) {
                    val imageFilePath = ImageFileTask(url, 0)
                    Observable.fromCallable(imageFilePath)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(InstagramShare(mActivity, 1), Consumer<Throwable> { it.printStackTrace() })
                }
                if (!hashTag.isNullOrEmpty()) {
                    shareText(hashTag)
                }
            }
        }
        ShareType.TYPE_TWITTER.code -> {
            val stringBuffer = StringBuilder()
            title?.run {
                stringBuffer.append(this)
                stringBuffer.append("\n")
            }
            content?.run {
                stringBuffer.append(this)
                stringBuffer.append("\n")
            }
            // The link is left out of the text because it is passed separately through
            // composer.url.
            var message = stringBuffer.toString()
            // Messages over 116 characters keep their first 113 characters plus "...", so the
            // result is exactly 116. For example, a 200-character message becomes 113 characters
            // followed by "...".
            if (message.isNotEmpty() && message.length > 116) {
                message = StringBuilder().apply {
                    append(message.substring(0, 113))
                    append("...")
                }.toString()
            }
            // A malformed link makes URL throw, and that exception, like any from the composer, is
            // swallowed silently.
            try {
                val composer = TweetComposer.Builder(mActivity)
                    .text(message)
                if (!link.isNullOrEmpty()) {
                    composer.url(URL(link))
                }
                // Unlike the link, imageUrl is checked only for null. The default empty string
                // therefore still reaches Uri.parse.
                if (imageUrl != null) {
                    composer.image(Uri.parse(imageUrl))
                }
                composer.show()
            } catch (e: Exception) {
            }
            if (!hashTag.isNullOrEmpty()) {
                shareText(hashTag)
            }
        }
        ShareType.TYPE_EMAIL.code -> {
            val stringBuffer = StringBuilder()
            title?.run {
                stringBuffer.append(this)
                stringBuffer.append("\n")
            }
            content?.run {
                stringBuffer.append(this)
                stringBuffer.append("\n")
            }
            link?.run {
                stringBuffer.append(this)
            }
            val message = stringBuffer.toString()
            // Nothing is launched when title, content and link are all null.
            if (message.isNotEmpty()) {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    // message/rfc822 limits the chooser to apps that handle email, and the chooser
                    // title comes from share_send_email.
                    this.type = "message/rfc822"
                    putExtra(Intent.EXTRA_TEXT, message)
                }
                val endIntent = Intent.createChooser(
                    shareIntent,
                    AppResources.getString(R.string.share_send_email)
                )
                try {
                    mActivity.startActivity(endIntent)
                } catch (e: Exception) {
                    showToast(
                        AppResources.getFormattedString(
                            R.string.share_fail,
                            AppResources.getString(R.string.email)
                        )
                    )
                }
            }
        }
        ShareType.TYPE_COPY_LINK.code -> {
            // Joins title and content with a newline when both are present and falls back to
            // content alone when title is empty. For example, title "A" with content "B" gives
            // "A\nB".
            val message = if (title.isNullOrEmpty()) content
            else "$title${if (content.isNullOrEmpty()) "" else "\n$content"}"
            if (!link.isEmpty() || !message.isEmpty()) {

                if (message.isNullOrEmpty()) {
                    val content = String.format("%s", link)
                    AppResources.copyToClipboard("share", content)
                } else {
                    // Puts the link on its own line after the message, so "A\nB" with link "L"
                    // copies "A\nB\nL".
                    val content = if (link.isNullOrEmpty()) message else String.format("%s\n%s", message, link)
                    AppResources.copyToClipboard("share", content)
                }
                // The confirmation toast appears after either clipboard path.
                showToast(AppResources.getString(R.string.tip_copy_link))
            }
        }
        ShareType.TYPE_MORE.code -> {
            // Builds the same title/content/link text as the WhatsApp branch, and also sends the
            // title separately as EXTRA_TITLE.
            val intent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                this.type = "text/plain"
                val stringBuffer = StringBuilder()
                title?.run {
                    stringBuffer.append(this)
                    stringBuffer.append("\n")
                }
                content?.run {
                    stringBuffer.append(this)
                    stringBuffer.append("\n")
                }
                link?.run {
                    stringBuffer.append(this)
                }
                putExtra(Intent.EXTRA_TITLE, title)
                putExtra(Intent.EXTRA_TEXT, stringBuffer.toString())
            }
            // Wraps the intent in a system chooser titled from share_to and adds
            // FLAG_ACTIVITY_NEW_TASK. This startActivity call has no try/catch, unlike the other
            // branches.
            Intent.createChooser(intent, mActivity.resources.getString(R.string.share_to)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.run {
                mActivity.startActivity(this)
            }
        }
    }
}
