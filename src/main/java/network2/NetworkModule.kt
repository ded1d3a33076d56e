/*
 * Holds three lazily built singletons, each created by its provider object on the first access to
 * value; retrofit's provider reads okHttpClient, not cache.
 */
package network2

import okhttp3.OkHttpClient
import retrofit2.Retrofit

object NetworkModule {


    /**
     * 修改读取、写入超时时间
     */
    val okHttpClient: Lazy<OkHttpClient> = lazy(OkHttpClientProvider)

    /**
     * 缓存
     */
    val cache: Lazy<OkHttpClient> = lazy(CacheProvider)

    /**
     * retrofit
     */
    val retrofit: Lazy<Retrofit> = lazy(RetrofitProvider)

}
