/*
 * Callback that takes an auto-size result. With a transition, it swaps in newText at a pinned
 * height, runs the transition on the parent view and reports result when the transition ends.
 * Without one, it passes result to onComplete at once.
 */
package app.text

import android.view.ViewGroup
import android.widget.TextView
import kotlin.jvm.internal.Lambda

class AutoSizeResultAction(private val transitionManager: androidx.transition.Transition?, private val onComplete: ((CharSequence) -> Unit)?, private val textView: TextView, private val newText: CharSequence, private val view: ViewGroup) : Lambda<Unit>(1), (CharSequence) -> Unit {

    override fun invoke(result: CharSequence) {
        if (transitionManager == null) {
            onComplete?.invoke(result)
        } else {
            val originalText = this.textView.text
            // pin the current height so the text change can be animated
            val lines = this.textView.layout.height + this.textView.paddingTop + this.textView.paddingBottom
            this.textView.text = newText
            this.textView.layoutParams.height = lines
            // Reassigning the same params object makes the view request layout, so the fixed
            // height takes effect.
            this.textView.layoutParams = this.textView.layoutParams
            // Added before the transition begins so that its end callback restores wrap-content
            // height and passes result to onComplete.
            transitionManager.addListener(TextSwapTransition(textView, originalText, onComplete, result))
            androidx.transition.TransitionManager.beginDelayedTransition(this.view, transitionManager)
        }
    }
}
