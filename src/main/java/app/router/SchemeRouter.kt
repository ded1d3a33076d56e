/*
 * Turns a URL string into an ARouter navigation and returns whether a route was started. http and
 * https URLs open the web page route unchanged. For the custom scheme, the host picks the target;
 * query parameters are first copied into a map and webpath is Base64-decoded. Each host branch
 * then checks its ids or the logged-in user before building the route. Empty input, an unlisted
 * scheme or host, bad Base64, an invalid book id, or a missing or anonymous user for the task and
 * invite hosts all return false without navigating.
 */
package app.router

import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import app.data.model.InvitationInfo
import app.kvstore.UserSession
import com.alibaba.android.arouter.launcher.ARouter

object SchemeRouter {

    private object SupportedSchemes {
        final val SCHEMES = listOf("kakafm", "https", "http")
    }

    private object SupportedHosts {
        /**
         * Hosts handled by the custom-scheme branch. Adding one here also needs a matching case in
         * the host switch, or the URL falls into the else branch and returns false.
         */
        final val HOSTS = listOf(
            "openweb",
            "openbook",
            "openplay",
            "openmain",
            "openbooklist",
            "openinvitereward",
            "openbooktask",
            "openchannel"
        )
    }

    private val TAG = SchemeRouter::class.java.canonicalName

    fun handleSchema(targetUrl: String): Boolean {
        if (TextUtils.isEmpty(targetUrl)) {
            return false
        }

        val uri = Uri.parse(targetUrl)
        if (!SupportedSchemes.SCHEMES.contains(uri.scheme)) {
            Log.e(TAG, "不支持的schema +$uri")
            return false
        }

        when (uri.scheme) {
            "http", "https" -> {
                ARouter.getInstance()
                    .build("/web/webpage")
                    .withString("webpath", uri.toString())
                    .navigation()
                return true
            }
            "kakafm" -> {
                // An unlisted host is logged only when a host is present. A URL with no host
                // returns false without logging.
                if (!SupportedHosts.HOSTS.contains(uri.host)) {
                    if (!TextUtils.isEmpty(uri.host)) {
                        Log.e(TAG, "当前版本不支持，请升级到最新版本的app后查看")
                    }
                    return false
                } else {
                    // getQueryParameter returns the first value of a repeated key, so
                    // "?bookid=5&bookid=9" stores "5".
                    val query = HashMap<String, String?>()
                    for (key in uri.queryParameterNames) {
                        var value = uri.getQueryParameter(key)
                        if ("webpath" == key) {
                            value = try {
                                String(Base64.decode(value, Base64.DEFAULT), Charsets.UTF_8)
                            } catch (e: IllegalArgumentException) {
                                return false
                            }
                        }
                        query[key] = value
                    }
                    when (uri.host ?: return false) {
                        "openbook" -> {
                            val id = query["bookid"]
                            // The id is rejected when it is empty or the literal "0". A value that
                            // is not numeric, such as "abc", fails the parse on the next line.
                            if (TextUtils.isEmpty(id) || "0" == id) {
                                return false
                            }
                            val n_bookId = id!!.trim().toLongOrNull() ?: return false

                            ARouter.getInstance()
                                .build("/fm/FmCollectionActivity")
                                .withLong("bookid", n_bookId)
                                .navigation()
                        }
                        "openplay" -> {
                            val id = query["bookid"]
                            val chapterid = query["chapterid"]
                            if (TextUtils.isEmpty(id) || "0" == id) {
                                return false
                            }
                            val n_bookId = id!!.trim().toLongOrNull() ?: return false

                            // The chapter is 0 when chapterid is absent or not numeric. Unlike
                            // bookid, it is not trimmed, so " 5" also gives 0.
                            var n_chapterId: Long = 0
                            if (chapterid != null) {
                                n_chapterId = chapterid.toLongOrNull() ?: 0
                            }

                            ARouter.getInstance()
                                .build("/fm/FmPlayerActivity")
                                .withLong("bookid", n_bookId)
                                .withLong("chapterid", n_chapterId)
                                .navigation()
                        }
                        "openweb" -> {
                            // This is the decoded webpath from the query loop, not the raw
                            // parameter.
                            val webpath = query["webpath"]
                            if (TextUtils.isEmpty(webpath)) {
                                return false
                            }
                            ARouter.getInstance()
                                .build("/web/webpage")
                                .withString("webpath", webpath)
                                .navigation()
                        }
                        "openbooklist" -> {
                            val listid = query["listid"]
                            ARouter.getInstance()
                                .build("/book/ListActivity")
                                .withLong("listid", listid?.toLongOrNull()?:-1L)
                                .navigation()
                        }
                        "openmain" -> {
                            val mainid = query["tabid"]
                            ARouter.getInstance()
                                .build("/main/MainActivity")
                                .withString("tabid", (mainid ?: ""))
                                .navigation()
                        }
                        "openchannel" -> {
                            val channelid = query["channelid"]
                            // Always opens the "find" tab. channelid is passed even when it is
                            // null.
                            ARouter.getInstance()
                                .build("/main/MainActivity")
                                .withString("tabid", "find")
                                .withString("channelid", channelid)
                                .navigation()
                        }
                        "openbooktask" -> {
                            // Only a present, non-anonymous user may open the task tab.
                            if (UserSession.user == null || UserSession.user!!.anonymous) return false
                            ARouter.getInstance()
                                .build("/main/MainActivity")
                                .withString("tabid", "task")
                                .withString("added_value", "BOOK_CIRCLE")
                                .navigation()
                        }
                        "openinvitereward" -> {
                            if (UserSession.user == null || UserSession.user!!.anonymous) return false
                            // Each invite field may be null if its parameter is absent.
                            val invite = InvitationInfo()
                            invite.code = query["invite_code"]
                            invite.coins = query["invite_coins"]
                            invite.coinsType = query["invite_coins_type"]
                            ARouter.getInstance()
                                .build("/main/MainActivity")
                                .withParcelable("invite_info", invite)
                                .withString("added_value", "BOOK_INVITE")
                                .navigation()
                        }
                        else -> {
                            return false
                        }
                    }


                    // Every host branch that navigates reaches this line. The result of
                    // navigation() is not checked.
                    return true
                }
            }
        }

        Log.e(TAG, "不支持的schema$uri")
        return false
    }

}
