package app.mapper

/** Badge text of a count of unread messages: empty for none, "99+" above 99. */
object RedPointMapper : (Int) -> String {
    override fun invoke(num: Int): String = when {
        num == 0 -> ""
        num > 99 -> "99+"
        else -> "$num"
    }
}
