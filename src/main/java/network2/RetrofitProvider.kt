/*
 * Builds the shared Retrofit instance for NetworkModule.retrofit, taking its base URL from a
 * system property or an AppPrefs flag and its HTTP client from NetworkModule.okHttpClient.
 */
package network2

import app.kvstore.AppPrefs
import com.norronex.toolkit.json.JsonHelper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitProvider : () -> Retrofit {
    override fun invoke(): Retrofit {
        // The system property "app.api.url" (e.g. http://127.0.0.1:8080/) overrides both hosts.
        val baseUrl = System.getProperty("app.api.url")
            ?: if (AppPrefs.isTestServiceEnv != 0) "https://api.app.example/" else "https://api-test.app.example/"
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        builder.client(NetworkModule.okHttpClient.value)
        // Retrofit tries converter factories in the order they are added, so scalar bodies such as
        // String are handled here before Gson sees them.
        builder.addConverterFactory(ScalarsConverterFactory.create())
        builder.addConverterFactory(GsonConverterFactory.create(JsonHelper.gson))
        return builder
            .build()
    }

}
