package util

object ParseUtils {
    /**
     * The number a string holds, such as an id the API sends as a string; 0 for null or a string
     * that is not a whole number.
     */
    @JvmStatic
    fun toLong(text: String?): Long = text?.trim()?.toLongOrNull() ?: 0L
}

fun String?.toSafeLong(): Long = ParseUtils.toLong(this)

val String?.safe: Long get() = ParseUtils.toLong(this)
