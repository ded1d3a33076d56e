package app.ui.text

import app.util.AppResources
import fm.kaka.android.R

/** A profile's bio as shown: the placeholder text when it is blank. */
object IntroductionFormatter {
    val format: (String?) -> String = { bio ->
        if (bio.isNullOrBlank()) AppResources.getString(R.string.no_bio) else bio
    }
}
