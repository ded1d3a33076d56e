package start

/** The setting that points the app's API base URL and web host at the backend stand-in. */
object StandInSetting {
    fun apply(baseUrl: String) {
        System.setProperty("app.api.url", "$baseUrl/")
        System.setProperty("app.web.url", baseUrl)
    }
}
