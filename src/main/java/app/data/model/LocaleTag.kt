/*
 * Pairs a display label and an enabled flag with a Locale built from the given language and
 * country.
 */
package app.data.model

import java.util.Locale

class LocaleTag(label: String?,
                language:String?,
                country:String?
) {
    var label: String? = null
    /**
     * enabled starts false and is not set by the constructor.
     */
    var enabled = false
    var locale: Locale
    var language: String? = null
    var country: String? = null


    init {
        this.label = label
        this.language = language
        this.country = country
        locale = Locale(this.language, this.country)
    }
}
