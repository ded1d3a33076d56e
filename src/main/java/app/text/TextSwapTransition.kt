package app.text

import android.widget.TextView

// Detaches itself and restores the wrap-content height and the given text once the transition ends.
class TextSwapTransition(private val textView: TextView, private val newText: CharSequence, private val onComplete: ((CharSequence) -> Unit)?, private val result: CharSequence) : m1.n_2() {
    override fun a(transition: m1.k_2) {
        transition.A(this)
    }

    override fun e(transition: m1.k_2) {
        transition.A(this)
        // -2 is WRAP_CONTENT; reassigning layoutParams is what makes the view lay out again.
        this.textView.layoutParams.height = -2
        this.textView.layoutParams = this.textView.layoutParams
        this.textView.text = this.newText
        // Runs only after the text and height are restored.
        onComplete?.invoke(result)
    }
}
