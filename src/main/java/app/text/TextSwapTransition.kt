package app.text

import android.widget.TextView

// Detaches itself and restores the wrap-content height and the given text once the transition ends.
class TextSwapTransition(private val textView: TextView, private val newText: CharSequence, private val onComplete: ((CharSequence) -> Unit)?, private val result: CharSequence) : androidx.transition.TransitionListenerAdapter() {
    override fun onTransitionCancel(transition: androidx.transition.Transition) {
        transition.removeListener(this)
    }

    override fun onTransitionEnd(transition: androidx.transition.Transition) {
        transition.removeListener(this)
        // -2 is WRAP_CONTENT; reassigning layoutParams is what makes the view lay out again.
        this.textView.layoutParams.height = -2
        this.textView.layoutParams = this.textView.layoutParams
        this.textView.text = this.newText
        // Runs only after the text and height are restored.
        onComplete?.invoke(result)
    }
}
