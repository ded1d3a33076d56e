package bundle

import android.os.Bundle
import app.bundle.BundleBuilder

object BundleUtils {
    /**
     * A Bundle holding each pair's value under its key, stored as [BundleBuilder.put] stores it.
     */
    @JvmStatic
    fun fromPair(vararg pairs: Pair<String, Any?>): Bundle {
        val builder = BundleBuilder()
        for ((key, value) in pairs) builder.put(key, value)
        return builder.bundle
    }
}
