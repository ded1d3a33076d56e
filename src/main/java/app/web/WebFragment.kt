/*
 * Shows a web page inside a fragment and connects it to the app. onCreate reads the title and web
 * path from the arguments. onCreateView builds the binding, and onViewCreated then sets up the
 * WebView. For whitelisted hosts that setup adds a custom user agent and a JavaScript bridge whose
 * named handlers call back into this fragment through the WebPageView methods to change the
 * toolbar or start a login. Finally the path is either passed to UrlOpener, which finishes the
 * activity, or its query parameters style the toolbar before the page loads.
 */
package app.web

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.norronex.toolkit.App
import databinding.GiftItemBinding
import fm.kaka.android.R
import app.jsbridge.CheckLoginHandler
import app.jsbridge.CloseActivityHandler
import app.jsbridge.DismissHandler
import app.jsbridge.FacebookLoginHandler
import app.jsbridge.JsBridge
import app.jsbridge.JsBridgeContext
import app.jsbridge.SetBackgroundColorHandler
import app.jsbridge.SetThemeColorHandler
import app.jsbridge.SetTitleHandler
import app.jsbridge.SetVisibleHandler
import app.jsbridge.ShareHandler
import app.jsbridge.ShowToastHandler
import app.jsbridge.UserInfoHandler
import app.jsbridge.WebPageView
import app.ui.util.ViewFinder
import app.util.AppInfo
import app.util.IdentityUtil
import app.util.LocaleUtils
import app.webview.PageLoadClient
import app.webview.ProgressChromeClient
import app.webview.UrlOpener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.TouristUser
import app.config.HostWhitelist
import java.net.URLEncoder
import java.util.LinkedList

/**
 * Implements WebPageView so that bridge handlers reached through jsHandler can change this
 * fragment's toolbar and start a login.
 */
class WebFragment : Fragment(), WebPageView {
    private var webPath: String? = null
    private var title: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments; missing keys
        // leave title and webPath null, and a null webPath means no page is loaded.
        title = requireArguments().getString("title")
        webPath = requireArguments().getString("webpath")
    }

    /**
     * Assigned only in onCreateView, so every lifecycle and WebPageView method that reads it
     * relies on the view having been created first.
     */
    private lateinit var binding: GiftItemBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_web, container, false)
        // missingId always holds the ID of the lookup in progress, so the exception names the
        // first view not found; for example, a missing toolbar stops at the second check with
        // missingId set to R.id.toolbar.
        var missingId = R.id.pb_progress
        val progressBar = ViewFinder.findChildViewById(view, R.id.pb_progress) as ProgressBar?
        if (progressBar != null) {
            missingId = R.id.toolbar
            val toolbar = ViewFinder.findChildViewById(view, R.id.toolbar) as Toolbar?
            if (toolbar != null) {
                missingId = R.id.web_view
                val webView = ViewFinder.findChildViewById(view, R.id.web_view) as WebView?
                if (webView != null) {
                    // The cast assumes the root of fragment_web is a LinearLayout; all three
                    // children must exist before the binding is built.
                    binding = GiftItemBinding(view as LinearLayout, progressBar, toolbar, webView)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // The WebView is destroyed while the view still exists; a recreated view gets a fresh
        // binding from onCreateView.
        binding.webView.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The WebView is paused after the fragment and resumed before it, so it only runs while
        // the fragment is in the resumed state.
        binding.webView.onPause()
    }

    override fun onResume() {
        binding.webView.onResume()
        super.onResume()
    }

    /**
     * Lazy, so the bridge context captures the activity on first use in onViewCreated, when the
     * fragment is attached.
     */
    private val jsHandler by lazy {
        JsBridgeContext(activity, this)
    }

    override fun setTitle2(title: String?) {
        binding.toolbar.setTitle(title)
    }

    override fun setNavigationVisible(visible: Boolean) {
        binding.toolbar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setNavigationColor(color: String) {
        try {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws on anything else, which
            // leaves the toolbar color unchanged.
            val intColor = Color.parseColor(color)
            binding.toolbar.setBackgroundColor(intColor)
        } catch (e: Exception) {
            "color error : $color"
        }
    }

    override fun setNavigationTextColor(color: String?) {
        try {
            val intColor = Color.parseColor(color)
            binding.toolbar.setTitleTextColor(intColor)
        } catch (e: Exception) {
            "color error : $color"
        }
    }

    override fun startLogin() {
        // Runs on the view lifecycle scope, so the request is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            TouristUser(requireContext()).request(false)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title from the arguments is shown first and may later be replaced by the url's title
        // parameter or by the page title.
        binding.toolbar.setTitle(title)
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        // With a maximum of 100, a progress value of 50 from the chrome client fills half the bar.
        binding.pbProgress.max = 100

        binding.webView.settings.javaScriptEnabled = true
        val path = webPath
        if (path != null) {
            val uri = ViewFinder.parseUri(path)
            var userAgent: String? = ""
            val host = uri?.host ?: ""
            // Only whitelisted hosts get the custom user agent, all others the default one
            if (HostWhitelist.hosts.contains(host)) {
                val versionName = AppInfo.getVersionName()
                val release = Build.VERSION.RELEASE
                // The device ID is URL-encoded so characters such as "/" cannot split a segment of
                // the slash-separated user agent.
                val deviceId = URLEncoder.encode(IdentityUtil.getDeviceId(App.INSTANCE))
                val context: Context = App.INSTANCE
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = manager.activeNetworkInfo
                // 0 disconnected, 1 wifi, 2 2G, 3 3G, 4 4G, 5 other mobile
                var networkType = 0
                // networkType stays 0 unless an active and available network exists; even then it
                // stays 0 when neither the wifi nor the mobile network is connected or connecting.
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                    val wifiState = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state
                    if (wifiState != null
                        && (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING)
                    ) {
                        networkType = 1
                    } else {
                        val mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                        if (mobileInfo != null) {
                            val mobileState = mobileInfo.state
                            val subtypeName = mobileInfo.subtypeName
                            if (mobileState != null
                                && (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING)
                            ) {
                                // The mapping uses the active network's subtype. For example,
                                // subtype 13 gives 4 and then "4G". A subtype not listed gives 3
                                // if the subtype name is TD-SCDMA, WCDMA or CDMA2000, ignoring
                                // case, and 5 otherwise.
                                networkType = when (activeNetworkInfo.subtype) {
                                    1, 2, 4, 7, 11 -> 2
                                    3, 5, 6, 8, 9, 10, 12, 14, 15 -> 3
                                    13 -> 4
                                    else -> if (!subtypeName.equals("TD-SCDMA", true)
                                        && !subtypeName.equals("WCDMA", true)
                                        && !subtypeName.equals("CDMA2000", true)
                                    ) 5 else 3
                                }
                            }
                        }
                    }
                }
                val networkName = when (networkType) {
                    0 -> "disconnect"
                    1 -> "wifi"
                    2 -> "2G"
                    3 -> "3G"
                    4 -> "4G"
                    5 -> "mobile"
                    else -> "unknow"
                }
                val language = LocaleUtils.getLanguageTag()
                val model = Build.MODEL
                // Encoding turns a model such as "Model X" into "Model+X"; an empty model is
                // replaced by a fixed label.
                val encodedModel = if (!TextUtils.isEmpty(model)) URLEncoder.encode(model) else "Unknown Model"
                // The nine segments keep a fixed order. A null versionName or language is appended
                // as the text "null" and still takes its slot.
                val parts = LinkedList<String?>()
                parts.add("sampleapp")
                parts.add(versionName)
                parts.add("Android")
                parts.add(release)
                parts.add("google play")
                parts.add(deviceId)
                parts.add(networkName)
                parts.add(language)
                parts.add(encodedModel)
                if (parts.isNotEmpty()) {
                    val builder = StringBuilder()
                    val iterator = parts.iterator()
                    // A separator is added only while another element follows, so nine parts give
                    // eight slashes and no trailing one.
                    while (iterator.hasNext()) {
                        builder.append(iterator.next())
                        if (iterator.hasNext()) {
                            builder.append("/")
                        }
                    }
                    userAgent = builder.toString()
                }
            } else {
                userAgent = null
            }
            binding.webView.settings.userAgentString = userAgent
        }
        // The host check is repeated on its own, so a null or unparsable path gets no bridge at
        // all.
        val bridgeHost = webPath?.let { ViewFinder.parseUri(it)?.host }
        // The native bridge is only exposed to pages from whitelisted hosts
        if (bridgeHost != null && HostWhitelist.hosts.contains(bridgeHost)) {
            // The bridge object becomes visible to page scripts under the global name stJsHandler,
            // and it receives the same webPath that the host check used.
            binding.webView.addJavascriptInterface(
                JsBridge(
                    binding.webView,
                    jsHandler,
                    webPath
                ),
                "stJsHandler"
            )
        }

        // DOM storage is enabled for every page, whitelisted or not.
        binding.webView.settings.domStorageEnabled = true

        val webPageClient = PageLoadClient(requireContext())
        // The page-start and page-finish callbacks show and hide the bar; in between, the chrome
        // client's progress updates fill it.
        webPageClient.pageStartedListener = {
            binding.pbProgress.visibility = View.VISIBLE
        }

        webPageClient.pageFinishedListener = {
            binding.pbProgress.visibility = View.INVISIBLE
        }
        binding.webView.webViewClient = webPageClient

        val chromeClient = ProgressChromeClient(requireContext())

        // The page's own title overwrites whatever title the toolbar had, including one set from
        // the url.
        chromeClient.titleListener = {
            binding.toolbar.title = it
        }
        chromeClient.progressListener = {
            binding.pbProgress.progress = it
        }
        binding.webView.webChromeClient = chromeClient


        // Handlers are registered by the names page scripts call. This happens before loadUrl, so
        // calls from the page find them, and a repeated key would replace the earlier handler.
        jsHandler.handlers["toast"] = ShowToastHandler()
        jsHandler.handlers["share"] = ShareHandler(jsHandler)
        jsHandler.handlers["connectFacebook"] = FacebookLoginHandler(jsHandler)
        jsHandler.handlers["isLogin"] = CheckLoginHandler()
        jsHandler.handlers["startLogin"] = DismissHandler(jsHandler)
        jsHandler.handlers["getUserId"] = UserInfoHandler()
        jsHandler.handlers["setTitle"] = SetTitleHandler(jsHandler)
        jsHandler.handlers["setNavigationColor"] = SetThemeColorHandler(jsHandler)
        jsHandler.handlers["showNavigation"] = SetVisibleHandler(jsHandler)
        jsHandler.handlers["setNavigationTextColor"] = SetBackgroundColorHandler(jsHandler)
        jsHandler.handlers["close"] = CloseActivityHandler(jsHandler)

        val url = webPath
        if (url != null) {
            // When UrlOpener takes the url, the activity finishes and nothing is loaded here.
            val isOpenOuterUrl = UrlOpener.openOuterUrl(url)
            if (isOpenOuterUrl) {
                requireActivity().finish()
            } else {
                try {
                    // Query parameters can style the toolbar before loading; for example,
                    // "?showNavigation=false&navigationColor=%23000000" hides the toolbar and
                    // turns it black.
                    val uri = Uri.parse(url)
                    val showNavigation = uri.getQueryParameter("showNavigation")
                    if (showNavigation != null) {
                        // Only the exact lowercase text "true" shows the toolbar; any other value,
                        // such as "TRUE", hides it.
                        setNavigationVisible("true" == showNavigation)
                    }

                    "configFromUrl showNavigation:${"true" == showNavigation}"

                    val navigationColor = uri.getQueryParameter("navigationColor")
                    if (navigationColor != null) {
                        "nav color = $navigationColor"

                        setNavigationColor(navigationColor)
                    }
                    val textColor = uri.getQueryParameter("navigationTextColor")
                    if (textColor != null) {
                        setNavigationTextColor(textColor)
                    }
                    // A title parameter replaces the title taken from the arguments.
                    val title = uri.getQueryParameter("title")
                    if (title != null) {
                        binding.toolbar.title = title
                    }
                } catch (e: Exception) {
                    // malformed url parameters are ignored, the page still loads
                }
                // The page loads even when reading the parameters threw, because the catch only
                // covers the toolbar setup.
                binding.webView.loadUrl(url)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
