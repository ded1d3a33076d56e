package com.norronex.network.http.base

import app.http.HttpMethod
import com.google.gson.annotations.SerializedName
import java.io.File
import java.lang.reflect.Modifier
import network.RequestInfoHolder
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * 网络请求基类: path, method and parameters of one API call. The parameters are the fields of the
 * subclass, named by their @SerializedName (else the field name).
 */
abstract class BaseRequest {

    /** Next-page URL handed out by the server; a request whose api() honours it loads that page. */
    var callBackUrl: String = ""

    /* 上传文件 (UPLOADFILE/MULTIPART only) */
    private var file: File? = null

    /** Path relative to the base URL, or a full URL. */
    abstract fun api(): String

    abstract fun requestMode(): HttpMethod

    /** Whether oauth_token, oauth_timestamp and oauth_signature are added to the parameters. */
    open fun useSignatureParams(): Boolean = false

    /** Media type of the uploaded file part. */
    open fun contentType(): MediaType? = "multipart/form-data".toMediaTypeOrNull()

    fun getFile(): File? = file

    fun setFile(file: File) {
        this.file = file
    }

    /**
     * The non-null values of the fields declared by the subclasses, keyed by their JSON name.
     * Static, transient and synthetic fields and the fields of this class are left out.
     */
    fun reflectParameters(): MutableMap<String, Any?> {
        val params = LinkedHashMap<String, Any?>()
        var cls: Class<*>? = javaClass
        while (cls != null && cls != BaseRequest::class.java) {
            for (field in cls.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || Modifier.isTransient(field.modifiers) || field.isSynthetic) continue
                field.isAccessible = true
                val value = field.get(this) ?: continue
                val name = field.getAnnotation(SerializedName::class.java)?.value ?: field.name
                params.putIfAbsent(name, value)
            }
            cls = cls.superclass
        }
        return params
    }

    /** Adds the signature parameters through the provider the application registered. */
    fun signatureParams(params: MutableMap<String, Any?>) {
        // BaseRepository sends a file upload with PUT.
        val method = if (requestMode() == HttpMethod.MULTIPART) "PUT" else requestMode().name
        RequestInfoHolder.provider?.signatureParams(method, api(), params)
    }
}
