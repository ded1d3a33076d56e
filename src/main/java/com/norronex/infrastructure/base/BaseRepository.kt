/*
 * Sends one HTTP request described by a subclass's req and turns the JSON reply into that
 * subclass's rspClass. request() calls execute() on the IO dispatcher, where parameters are
 * gathered, optionally signed, and sent through a single shared Retrofit ApiService chosen by
 * requestMode(). The raw string is parsed on the Default dispatcher. A reply whose isSuccess is
 * not true, or any HttpException, leaves request() as a NetworkException carrying a code and
 * message.
 */
package com.norronex.infrastructure.base

import app.cache.CacheHolder
import app.http.HttpMethod
import com.norronex.network.http.base.BaseErrorBean
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.norronex.network.http.base.RequestUrl
import com.norronex.toolkit.json.JsonHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import fm.kaka.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.kvstore.UserSession
import network2.NetworkModule
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url
import app.util.AppResources

/**
 * Repository基类
 *
 */
abstract class BaseRepository<T : BaseResponse> {

    /* 接口API */
    @JvmSuppressWildcards
    interface ApiService {


        /**
         * GET and DELETE put the parameter map in the query string, while POST and PUT send it as
         * the request body.
         */
        @GET
        suspend fun get(/* 请求Url */@Url url: String, /* 请求头 */ @HeaderMap headerMap: MutableMap<String, String>, /* 请求参数 */ @QueryMap body: Map<String, Any?>): String

        @DELETE
        suspend fun delete(/* 请求Url */@Url url: String, /* 请求头 */ @HeaderMap headerMap: MutableMap<String, String>, /* 请求参数 */ @QueryMap body: Map<String, Any?>): String

        @POST
        suspend fun post(/* 请求Url */@Url url: String, /* 请求头 */ @HeaderMap headerMap: MutableMap<String, String>, @Body body: Map<String, Any?>): String

        @Multipart
        @PUT
        suspend fun uploadFile(
            /* 请求Url */@Url url: String,
            @Part portrait: MultipartBody.Part,
            @HeaderMap headerMap: MutableMap<String, String>
        ): String

        @PUT
        suspend fun put(/* 请求Url */@Url url: String, /* 请求头 */ @HeaderMap headerMap: MutableMap<String, String>, @Body body: Map<String, Any?>): String

    }

    companion object {
        /* 接口实体 */
        val apiService: ApiService by lazy {
            // Built lazily on first use and held in the companion, so every subclass shares one
            // ApiService instance.
            NetworkModule.retrofit.value.create(ApiService::class.java)
        }
    }

    /**
     * Target type for JsonHelper when parsing a successful reply.
     */
    abstract val rspClass: Class<T>

    /* 网络请求 */
    abstract val req: BaseRequest

    /* 发送请求并解析响应 */
    suspend fun request(): T {
        // The NetworkException thrown below is not an HttpException, so it passes straight out of
        // this try. Parse failures from JsonHelper also propagate unchanged.
        return try {
            /* Json响应 */
            val jsonRsp = execute(req)
            /* 响应实体 */
            val rsp = withContext(Dispatchers.Default) { JsonHelper.fromJson(jsonRsp, rspClass) }
            // A null parse result also fails this check and is thrown with a null code and
            // message.
            if (rsp?.isSuccess == true) {
                return rsp
            } else {
                throw NetworkException(rsp?.code, rsp?.message)
            }
        } catch (ex: HttpException) {
            // The Boolean result is ignored, so after a 401 event the error is still thrown below.
            handleErrorUnauthorized(ex)
            /* 错误实体 */
            val (code, msg) = try {
                // When there is no error body, the chained null becomes the string "null" through
                // toString(). Any failure while reading or parsing falls back to a null pair.
                val errJson: String = withContext(Dispatchers.IO) { ex.response()?.errorBody()?.string().toString() }
                val errRsp = withContext(Dispatchers.Default) { JsonHelper.fromJson(errJson, BaseErrorBean::class.java) }
                errRsp?.let { it.code to it.message } ?: (null to null)
            } catch (e: Exception) {
                null to null
            }
            val errCode = code ?: ex.code()
            // Example: a 500 whose body carries no message takes ex.message(), then
            // localizedMessage, and only if both are blank the network_error resource string.
            val errMsg = if (msg.isNullOrEmpty())
                (ex.message()?.takeIf { it.isNotBlank() } ?: ex.localizedMessage?.takeIf { it.isNotBlank() } ?: AppResources.getString(R.string.network_error))
            else msg
            // The thrown code is the code from the error body, or the HTTP status when absent.
            throw NetworkException(errCode, errMsg)
        }
    }

    /** 请求执行动作 */
    private suspend fun execute(req: BaseRequest): String {
        return withContext(Dispatchers.IO) {
            /* 请求参数 */
            val reqParams = if (req !is RequestUrl) req.reflectParameters() else mutableMapOf()
            /* 是否启用签名参数 */
            if (req.useSignatureParams()) {
                // The return value is unused, so signature values reach the request only if this
                // writes them into reqParams.
                req.signatureParams(reqParams)
            }

            val apiService = Companion.apiService
            val url = req.api()


            /* 请求方式 */
            when (req.requestMode()) {
                // Every method passes a fresh, empty header map.
                HttpMethod.GET -> apiService.get(
                    url,
                    mutableMapOf(),
                    reqParams,

                    )
                HttpMethod.POST -> apiService.post(
                    url,
                    mutableMapOf(),
                    reqParams,

                    )
                HttpMethod.DELETE -> apiService.delete(
                    url,
                    mutableMapOf(),
                    reqParams,

                    )
                HttpMethod.PUT -> apiService.put(
                    url,
                    mutableMapOf(),
                    reqParams,

                    )
                // reqParams is not sent for multipart uploads; only the file and url are used.
                HttpMethod.MULTIPART -> {

                    /* 请求头-Multipart */
                    val files = mutableMapOf<String, String>()


                    // MULTIPART requires getFile() to be non-null. A null file throws here, and
                    // that exception is not caught in request().
                    val name = req.getFile()!!.name
                    val file = req.getFile()!!
                    val contentType = req.contentType()
                    val requestBody = file.asRequestBody(contentType)
                    // The file goes under the form field name "portrait", with the file's own name
                    // and req.contentType().
                    apiService.uploadFile(
                        url, MultipartBody.Part.createFormData("portrait", name, requestBody),
                        files.apply { remove("Content-Type") }
                    )
                }
            }
        }
    }


    /**
     * Returns true only for a 401 while UserSession holds a non-blank user id. In that case it
     * first posts the exception's localized message on the LiveEventBus channel keyed by the hash
     * of CacheHolder.stringCache. For example, a 401 with a null id returns false and posts
     * nothing.
     */
    private fun handleErrorUnauthorized(httpException: HttpException): Boolean {
        val code = httpException.code()
        if (code == 401) {
            val id = UserSession.currentUserId
            val be = id == null || id.isBlank()
            if (be) {
                return false
            }
            LiveEventBus
                .get<String>(CacheHolder.stringCache.hashCode().toString())
                .post(httpException.localizedMessage)
            return true
        }
        return false
    }
}
