package com.norronex.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * A number that rolls from one value to another: [startScroll] counts the text up (or down) over
 * [setDuration] milliseconds and ends on the target, grouped like "12,345" or "1,234.50".
 */
class ScrollingDigitalAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var duration = 1000L
    private var animator: ValueAnimator? = null

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    /** Text that is not a number is shown as it is, without rolling. */
    fun startScroll(from: String, to: String) {
        animator?.cancel()
        val start = parse(from)
        val end = parse(to)
        if (start == null || end == null) {
            text = to
            return
        }
        val whole = end.stripTrailingZeros().scale() <= 0
        val format = DecimalFormat(if (whole) "#,###" else "#,##0.00")
        val delta = end.subtract(start)
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@ScrollingDigitalAnimation.duration
            addUpdateListener {
                val value = start.add(delta.multiply(BigDecimal(it.animatedFraction.toDouble())))
                text = format.format(if (whole) value.setScale(0, java.math.RoundingMode.DOWN) else value)
            }
            start()
        }
    }

    private fun parse(value: String): BigDecimal? =
        try { BigDecimal(value.replace(",", "")) } catch (e: NumberFormatException) { null }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
