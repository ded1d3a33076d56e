package app.util

import android.content.Context
import android.content.SharedPreferences
import com.norronex.toolkit.App
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.UUID

/**
 * The device id sent with requests and logins, and the default key-value store it lives in. The id
 * is made once (a random UUID) and kept under "uuid" and as the name of a file in
 * <storage dir>/.deviceId2/, where it is found again when the store was cleared.
 */
object IdentityUtil {
    private const val KEY_UUID = "uuid"
    private const val ID_DIR = "/.deviceId2/"

    @Volatile
    private var deviceId: String? = null

    @JvmStatic
    fun prefs(): SharedPreferences = MMKV.defaultMMKV()

    /** MMKV's editor writes at once; no apply or commit is needed. */
    @JvmStatic
    fun getEditor(): SharedPreferences.Editor = prefs().edit()

    @JvmStatic
    fun putString(key: String, value: String?) {
        getEditor().putString(key, value)
    }

    @JvmStatic
    fun getStorageDir(context: Context): File = context.getExternalFilesDir(null) ?: context.filesDir

    @JvmStatic
    @Synchronized
    fun getDeviceId(context: Context): String {
        deviceId?.let { return it }
        var id = prefs().getString(KEY_UUID, null)
        if (id.isNullOrEmpty()) {
            id = File(getStorageDir(context), ID_DIR).list()?.firstOrNull { it.isNotEmpty() }
        }
        if (id.isNullOrEmpty()) id = UUID.randomUUID().toString()
        save(context, id)
        deviceId = id
        return id
    }

    @JvmStatic
    fun getIdentity(context: Context): String = getDeviceId(context)

    @JvmStatic
    fun getUUID(): String = getDeviceId(App.INSTANCE)

    @JvmStatic
    fun getId(): String = getDeviceId(App.INSTANCE)

    private fun save(context: Context, id: String) {
        try {
            putString(KEY_UUID, id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val dir = File(getStorageDir(context), ID_DIR)
            if (dir.exists() || dir.mkdirs()) {
                val file = File(dir, id)
                if (!file.exists()) file.writeBytes(id.toByteArray())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
