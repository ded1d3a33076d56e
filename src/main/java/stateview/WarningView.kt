package stateview

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The error state of a content container: an icon, a message, a hint about reloading and a retry
 * button. Built in code, centred.
 */
class WarningView(context: Context) : LinearLayout(context) {

    @JvmField
    val icon = ImageView(context)

    private val message = TextView(context)
    private val reloadMessage = TextView(context)
    private val button = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        message.gravity = Gravity.CENTER
        reloadMessage.gravity = Gravity.CENTER
        reloadMessage.visibility = View.GONE
        button.visibility = View.GONE
        addView(icon)
        addView(message)
        addView(reloadMessage)
        addView(button)
        setWaringIcon(false)
    }

    fun setMessage(text: String?) {
        message.text = text
    }

    /** An empty or null text hides the hint. */
    fun setReloadMessage(text: String?) {
        reloadMessage.text = text
        reloadMessage.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setButtonText(text: String?) {
        button.text = text
    }

    /** The retry button shows once it has a listener. */
    fun setOnButtonClickListener(listener: OnClickListener?) {
        button.setOnClickListener(listener)
        button.visibility = if (listener == null) View.GONE else View.VISIBLE
    }

    fun setWarmBackground(resId: Int) {
        setBackgroundResource(resId)
    }

    /** A network icon when the failure is the connection, a general alert otherwise. */
    fun setWaringIcon(wifi: Boolean) {
        icon.setImageResource(
            if (wifi) android.R.drawable.stat_sys_warning else android.R.drawable.ic_dialog_alert
        )
    }
}
