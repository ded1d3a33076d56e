package i18n

import app.data.model.LocaleTag

/**
 * Which rows of a language list may be picked: the row already chosen may not, since picking it
 * again would clear the only mark and restart the app for nothing.
 */
object LanguageChangeGuard {
    @JvmStatic
    fun isSelectable(tag: LocaleTag): Boolean = !tag.enabled
}
