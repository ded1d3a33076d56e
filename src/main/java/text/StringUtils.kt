package text

object StringUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /**
     * Every occurrence of oldValue replaced; the last argument is the unused defaults mask of the
     * call's Kotlin form.
     */
    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String, ignoreCase: Boolean, flags: Int): String =
        text.replace(oldValue, newValue, ignoreCase)
}

/** True for null or "". */
fun CharSequence?.isEmpty(): Boolean = StringUtils.isEmpty(this)
