/*
 * One-shot layout listener that starts the ellipsis work after the TextView is laid out. On its
 * first layout change it unregisters itself. It then either reports the current text directly or
 * posts a TextSuffixTask built from all its stored values.
 */
package app.text

import android.view.View
import android.widget.TextView

class TextLayoutListener(private val textView: TextView, private val onAutoSizeResult: (CharSequence) -> Unit, private val originText: CharSequence, private val autoSizeText: CharSequence, private val targetLines: Int, private val filterText: ((String, CharSequence, Int) -> CharSequence?)?, private val endCharSeq: CharSequence, private val onComplete: (CharSequence) -> Unit) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so that later layout changes, including those caused by setting new text,
        // don't run it again.
        this.textView.removeOnLayoutChangeListener(this)
        if (this.textView.layout == null) {
            onAutoSizeResult.invoke(this.textView.text)
        } else {
            // Posting queues the task on the view's UI thread instead of running it inside this
            // layout callback.
            this.textView.post(
                TextSuffixTask(
                    this.textView,
                    this.originText,
                    this.autoSizeText,
                    this.targetLines,
                    this.filterText,
                    onAutoSizeResult,
                    this.endCharSeq,
                    this.onComplete
                )
            )
        }
    }
}
