package callbacks

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * Loads MMKV's native library for MMKV.initialize, with the system loader.
 */
class MmkvLibLoader(private val context: Context) : MMKV.LibLoader {
    override fun loadLibrary(libName: String) {
        System.loadLibrary(libName)
    }
}
