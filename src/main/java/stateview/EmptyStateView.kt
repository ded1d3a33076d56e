package stateview

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The empty state of a content container: a picture above a message, centred. Built in code. */
class EmptyStateView(context: Context) : LinearLayout(context) {

    private val image = ImageView(context)
    private val message = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        message.gravity = Gravity.CENTER
        addView(image)
        addView(message)
    }

    fun setDrawable(drawableId: Int) {
        image.setImageResource(drawableId)
    }

    fun setEmptyBackground(resId: Int) {
        setBackgroundResource(resId)
    }

    fun setMessage(text: String?) {
        message.text = text
    }
}
