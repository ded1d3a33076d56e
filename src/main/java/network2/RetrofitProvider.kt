package network2

import app.kvstore.AppPrefs
import com.norronex.toolkit.json.JsonHelper
import retrofit2.q_2

object RetrofitProvider : () -> q_2 {
    override fun invoke(): q_2 {
        val isReleaseEnv = AppPrefs.isTestServiceEnv != 0
        val baseUrl =
            if (isReleaseEnv) "https://api.app.example/" else "https://api-test.app.example/"
        val builder = q_2.b_2()
        builder.a(baseUrl)
        builder.c(NetworkModule.okHttpClient.value)
        builder.d.add(en.k_2())
        builder.d.add(dn.a_2.c(JsonHelper.gson))
        return builder
            .b()
    }

}
