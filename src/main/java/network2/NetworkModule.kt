package network2

import mm.b0_2
import retrofit2.q_2

object NetworkModule {


    /**
     * 修改读取、写入超时时间
     */
    val okHttpClient: Lazy<b0_2> = lazy(OkHttpClientProvider)

    /**
     * 缓存
     */
    val cache: Lazy<b0_2> = lazy(CacheProvider)

    /**
     * retrofit
     */
    val retrofit: Lazy<q_2> = lazy(RetrofitProvider)

}
