package widget

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import fm.kaka.android.R

/** The card a personal page shows in place of the history list when there is no user to list. */
class TextCardView(context: Context) : AppCompatTextView(context) {
    init {
        gravity = Gravity.CENTER
        setPadding(0, 48, 0, 48)
        setText(R.string.no_content)
    }
}
