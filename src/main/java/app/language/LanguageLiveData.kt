package app.language

import androidx.lifecycle.MutableLiveData

/** The name of the app language the user picked, for the screens that show it. */
object LanguageLiveData {
    private val language = MutableLiveData<String>()

    @JvmStatic
    fun get(): MutableLiveData<String> = language
}
