package callbacks

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * Loads MMKV's native libraries for MMKV.initialize, from the libraries the app's process can
 * reach.
 */
class MmkvLibLoader(private val context: Context) : MMKV.LibLoader {
    override fun loadLibrary(libName: String) {
        System.loadLibrary(libName)
    }
}
