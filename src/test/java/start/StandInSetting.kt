package start

import standin.BackendServer

/** The setting that points the app's API base URL and web host at the backend stand-in. */
object StandInSetting {
    /** One stand-in for every test: the app's Retrofit client keeps the first base URL it is given. */
    val server: BackendServer by lazy { BackendServer(0).start().also { apply(it.baseUrl) } }

    fun apply(baseUrl: String) {
        System.setProperty("app.api.url", "$baseUrl/")
        System.setProperty("app.web.url", baseUrl)
    }
}
