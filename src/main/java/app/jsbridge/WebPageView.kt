package app.jsbridge

/** The page hosting the bridge, as the handlers change it. */
interface WebPageView {
    fun setTitle2(title: String?)

    fun setNavigationVisible(visible: Boolean)

    fun setNavigationColor(color: String)

    fun setNavigationTextColor(color: String?)

    fun startLogin()
}
