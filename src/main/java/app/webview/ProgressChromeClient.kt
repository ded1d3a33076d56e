/*
 * Relays page loading progress and received titles from the WebView to optional lambda listeners,
 * after the platform's default handling. Console messages keep the default behaviour.
 */
package app.webview

import android.content.Context
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressChromeClient(context: Context) : WebChromeClient() {
    public var progressListener: ((Int) -> Unit)? = null
    public var titleListener: ((String?) -> Unit)? = null

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {

        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // newProgress is the WebView's load percentage, from 0 to 100.
        progressListener?.invoke(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        titleListener?.invoke(title)

    }
}
