/*
 * Shows a text either in full or cut to maxLines with moreText at its end. The caller sets the
 * fields and spans, then calls apply, expand or collapse. expand shows the whole text. collapse
 * shows the whole text as well, then adds a layout listener that receives the text, moreText,
 * maxLines and withSpans as its filter. Any animation is started before the view changes, so the
 * transition captures the old state.
 */
package app.text

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import app.transition.ExpandTransition

/**
 * A text that shows at most maxLines lines, cut and followed by moreText, until it is expanded.
 * The spans added through addSpan cover moreText (their positions count from its start).
 */
class ExpandableWrapper(private val textView: TextView) {
    @JvmField
    var text: CharSequence = ""

    @JvmField
    var moreText: CharSequence = ""

    @JvmField
    var maxLines: Int = 3

    @JvmField
    var expanded: Boolean = false

    /** Runs over rootView when expand or collapse animate. */
    @JvmField
    var transition: ExpandTransition? = ExpandTransition()

    @JvmField
    var rootView: ViewGroup? = null

    private class MoreSpan(val start: Int, val end: Int, val colorRes: Int, val click: View.OnClickListener?)

    private val spans = ArrayList<MoreSpan>()

    fun addSpan(start: Int, end: Int, colorRes: Int, click: View.OnClickListener?) {
        spans.add(MoreSpan(start, end, colorRes, click))
    }

    /** Shows the state expanded holds. */
    fun apply(animate: Boolean) {
        if (expanded) expand(animate) else collapse(animate)
    }

    fun expand(animate: Boolean) {
        beginTransition(animate)
        expanded = true
        // Both states lift the view's line limit; the collapsed form is limited by the cut text,
        // not by maxLines.
        textView.maxLines = Int.MAX_VALUE
        textView.text = text
    }

    fun collapse(animate: Boolean) {
        beginTransition(animate)
        expanded = false
        textView.maxLines = Int.MAX_VALUE
        // This lets the ClickableSpans added in withSpans receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        val origin = text
        val filter: (String, CharSequence, Int) -> CharSequence? = { cut, more, _ -> withSpans(cut, more) }
        // The cut is measured once the view has a layout; until then the whole text shows.
        textView.text = origin
        textView.addOnLayoutChangeListener(
            TextLayoutListener(textView, { textView.text = origin }, origin, moreText, maxLines, filter, origin, {})
        )
        textView.requestLayout()
    }

    private fun withSpans(cut: String, more: CharSequence): CharSequence {
        val spannable = SpannableString(cut)
        // moreText is taken to end the cut text. For example, a cut of 50 characters with a
        // moreText of 6 gives an offset of 44, so a span from 0 to 6 covers 44 to 50. A cut
        // shorter than moreText gets no spans.
        val offset = cut.length - more.length
        if (offset < 0) return spannable
        for (span in spans) {
            // The bounds are clamped to the cut text, with end never before start, so setSpan gets
            // a valid range.
            val start = (offset + span.start).coerceIn(0, cut.length)
            val end = (offset + span.end).coerceIn(start, cut.length)
            // A colour resource of 0 means black.
            val color = if (span.colorRes != 0) ContextCompat.getColor(textView.context, span.colorRes) else Color.BLACK
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.click?.let { click ->
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = click.onClick(widget)

                    override fun updateDrawState(ds: TextPaint) {
                        // Keeps the span's own colour in place of the default link colour, without
                        // an underline.
                        ds.color = color
                        ds.isUnderlineText = false
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }

    private fun beginTransition(animate: Boolean) {
        val root = rootView
        val t = transition
        // The change animates only when animate is true and both rootView and transition are set;
        // otherwise it is instant.
        if (animate && root != null && t != null) TransitionManager.beginDelayedTransition(root, t)
    }
}
