package app.text

import android.view.ViewGroup
import android.widget.TextView
import kotlin.jvm.internal.Lambda

class AutoSizeResultAction(private val transitionManager: m1.k_2?, private val onComplete: ((CharSequence) -> Unit)?, private val textView: TextView, private val newText: CharSequence, private val view: ViewGroup) : Lambda<Unit>(1), (CharSequence) -> Unit {

    override fun invoke(result: CharSequence) {
        // Without a transition the result goes straight on and the view is left untouched.
        if (transitionManager == null) {
            onComplete?.invoke(result)
        } else {
            // Kept so the transition can put this text back when it ends.
            val originalText = this.textView.text
            // pin the current height so the text change can be animated
            val lines = this.textView.layout.height + this.textView.paddingTop + this.textView.paddingBottom
            this.textView.text = newText
            this.textView.layoutParams.height = lines
            this.textView.layoutParams = this.textView.layoutParams
            transitionManager.a(TextSwapTransition(textView, originalText, onComplete, result))
            m1.o_2.a(this.view, transitionManager)
        }
    }
}
