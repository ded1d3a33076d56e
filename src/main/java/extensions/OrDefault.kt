package extensions

/** The value, or 0 when it is null. */
fun Long?.orDefault(): Long = this ?: 0L
