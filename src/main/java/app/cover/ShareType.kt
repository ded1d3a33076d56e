package app.cover

/**
 * The share targets: [code] is the type shareToTarget takes, [value] the name a web page passes as
 * "typeName".
 */
enum class ShareType(val code: Int, val value: String) {
    TYPE_WHATSAPP(1, "whatsapp"),
    TYPE_FACEBOOK(2, "fb"),
    TYPE_INSTAGRAM(3, "instagram"),
    TYPE_TWITTER(4, "twitter"),
    TYPE_EMAIL(5, "email"),
    TYPE_COPY_LINK(6, "copy_link"),
    TYPE_MORE(7, "more")
}
