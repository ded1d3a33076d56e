/*
 * Callback that ignores its argument, shows the stored text with the stored line limit, then
 * passes that stored text to onComplete.
 */
package app.text

import android.widget.TextView
import kotlin.jvm.internal.Lambda

class SetTextAction(private val textView: TextView, private val text: CharSequence, private val maxLines: Int, private val onComplete: ((CharSequence) -> Unit)?) : Lambda<Unit>(1), (CharSequence) -> Unit {

    override fun invoke(result: CharSequence) {
        this.textView.text = this.text
        this.textView.maxLines = this.maxLines
        onComplete?.invoke(this.text)
    }
}
