/*
 * Draws a seek bar whose thumb is a rounded pill showing the played time and the total time, and
 * turns touches into a position in whole seconds. The setters clamp progress into 0..maxProgress
 * and redraw. onDraw places the thumb by the fraction progress/max, and dragTo maps the finger
 * back through the same travel, so the thumb's centre stays under the finger. The dragging flag is
 * set on touch down and cleared on up or cancel, and while it is set updateProgress ignores
 * playback.
 */
package com.norronex.fm.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.util.DurationFormatter
import fm.kaka.android.R
import kotlin.math.roundToInt

/**
 * The player's seek bar: a track, the part played and a thumb that shows "played/total" as mm:ss.
 * Progress and max are whole seconds. While the thumb is dragged the listener gets the times
 * shown and playback updates are ignored; lifting the finger hands the chosen second on.
 */
class CustomSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface SeekListener {
        fun onSeekFinished(progress: Int)
        fun onDragging(progressText: String, maxProgressText: String)
    }

    private val density = resources.displayMetrics.density
    private var maxProgress = 0
    private var progress = 0
    private var dragging = false
    private var listener: SeekListener? = null
    private var progressBarHeight = 2 * density
    /**
     * This is the thickness of the full-length track; progressBarHeight is the thickness of the
     * played part drawn over it.
     */
    private var cacheProgressBarHeight = 2 * density
    private val trackColor = 0xFFE5E5E5.toInt()
    private val playedColor = ContextCompat.getColor(context, R.color.color_FF5631)
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 10 * resources.displayMetrics.scaledDensity
    }
    private val thumb = RectF()

    /** Height of the played part, in dp. */
    fun setProgressBarHeight(dp: Float) {
        progressBarHeight = dp * density
        invalidate()
    }

    /** Height of the track behind it, in dp. */
    fun setCacheProgressBarHeight(dp: Float) {
        cacheProgressBarHeight = dp * density
        invalidate()
    }

    /** Size of the thumb's text, in sp. */
    fun setTextSize(sp: Int) {
        textPaint.textSize = sp * resources.displayMetrics.scaledDensity
        // The measured height comes from the text's font spacing, so a new text size needs a fresh
        // layout and not only a redraw.
        requestLayout()
        invalidate()
    }

    fun setProgressListener(listener: SeekListener?) {
        this.listener = listener
    }

    fun setMaxProgress(max: Int) {
        // A negative max becomes 0, and a progress above the new max is pulled down to it. For
        // example, progress 300 becomes 200 when the max is set to 200.
        maxProgress = max.coerceAtLeast(0)
        progress = progress.coerceAtMost(maxProgress)
        invalidate()
    }

    fun getMaxProgress(): Int = maxProgress

    fun getProgress(): Int = progress

    fun setProgressValue(value: Int) {
        progress = value.coerceIn(0, maxProgress)
        invalidate()
    }

    /** The playback position; left alone while the user drags the thumb. */
    fun updateProgress(value: Int) {
        if (!dragging) setProgressValue(value)
    }

    private fun progressText() = DurationFormatter.formatDuration(progress)

    private fun maxText() = DurationFormatter.formatDuration(maxProgress)

    private fun thumbHeight() = textPaint.fontSpacing + 6 * density

    /**
     * The thumb is as wide as its text plus side margins, so its width changes whenever the time
     * strings change length.
     */
    private fun thumbWidth() = textPaint.measureText(progressText() + "/" + maxText()) + 16 * density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is the thumb plus the vertical padding. resolveSize lets an exact or at-most
        // height from the parent override it.
        val height = thumbHeight().roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val thumbWidth = thumbWidth()
        val thumbHeight = thumbHeight()
        // Example: content 300 px wide, thumb 100 px, progress 50 of 200. The fraction is 0.25, so
        // thumbLeft is left + 200 × 0.25 = left + 50. A max of 0 pins the thumb at the left. A
        // thumb wider than the track also stays at the left, because the travel is clamped to 0.
        val fraction = if (maxProgress > 0) progress.toFloat() / maxProgress else 0f
        val thumbLeft = left + (right - left - thumbWidth).coerceAtLeast(0f) * fraction

        barPaint.color = trackColor
        canvas.drawRect(left, centerY - cacheProgressBarHeight / 2, right,
            centerY + cacheProgressBarHeight / 2, barPaint)
        barPaint.color = playedColor
        // The played part ends at the thumb's centre, hidden under the pill.
        canvas.drawRect(left, centerY - progressBarHeight / 2, thumbLeft + thumbWidth / 2,
            centerY + progressBarHeight / 2, barPaint)
        thumb.set(thumbLeft, centerY - thumbHeight / 2, thumbLeft + thumbWidth, centerY + thumbHeight / 2)
        // barPaint still holds playedColor here, so the pill is drawn in the same colour as the
        // played part.
        canvas.drawRoundRect(thumb, thumbHeight / 2, thumbHeight / 2, barPaint)
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs are centred on centerY.
        val baseline = centerY - (textPaint.ascent() + textPaint.descent()) / 2
        val text = progressText() + "/" + maxText()
        canvas.drawText(text, thumb.centerX() - textPaint.measureText(text) / 2, baseline, textPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled bar, or one with no duration, returns false, so the touch is not consumed and
        // the listener hears nothing.
        if (!isEnabled || maxProgress <= 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                // Stops a scrolling parent from taking over the gesture while the thumb is
                // dragged.
                parent?.requestDisallowInterceptTouchEvent(true)
                dragTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> dragTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // On cancel the finger's last x is not applied, so the last dragged position
                // stands. Both up and cancel still report it through onSeekFinished.
                if (event.action == MotionEvent.ACTION_UP) dragTo(event.x)
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
                listener?.onSeekFinished(progress)
            }
        }
        return true
    }

    /** The thumb's centre follows the finger along the track. */
    private fun dragTo(x: Float) {
        val thumbWidth = thumbWidth()
        // start and travel mirror the geometry in onDraw: x at start gives 0 and x at start +
        // travel gives max. Example: travel 200 px, finger 100 px past start, max 200 → fraction
        // 0.5 → second 100. A travel of zero or less gives 0.
        val start = paddingLeft + thumbWidth / 2
        val travel = width - paddingRight - thumbWidth / 2 - start
        val fraction = if (travel > 0) ((x - start) / travel).coerceIn(0f, 1f) else 0f
        setProgressValue((fraction * maxProgress).roundToInt())
        listener?.onDragging(progressText(), maxText())
    }
}
