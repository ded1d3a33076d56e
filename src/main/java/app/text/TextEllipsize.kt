/*
 * Truncates text with an ellipsis to fit a line limit. findEllipsisIndex binary-searches prefix
 * lengths through measureLineCount, which writes each candidate into the TextView, reads lineCount
 * back and memoizes the count per range. The view is left holding the last candidate, so
 * applyEllipsis sets the final text afterwards.
 */
package app.text

import android.widget.TextView
import kotlin.jvm.internal.Ref

fun TextView.findEllipsisIndex(
    originText: CharSequence,
    ellipsisText: CharSequence,
    maxLines: Int,
    filterText: ((String, CharSequence, Int) -> CharSequence?)?
): Int {
    val checkCount = Ref.IntRef()
    val measuredCache = mutableMapOf<Int, Int>()
    // Without a layout the line count can't be measured, so -1 signals no result.
    if (layout == null) return -1
    if (measureLineCount(measuredCache, checkCount, originText, ellipsisText, this, filterText, 0, originText.length) <= maxLines) {
        // 仅检查最长字符串: 如果最长字符串都没有超出, 那么直接返回 textLength
        text = originText
        return originText.length
    }
    // 真实使用的二分法查找
    var right = originText.length
    var left = 0

    while (left <= right) {
        val mid = (left + right) / 2
        val numOfLinesAfterPop = measureLineCount(measuredCache, checkCount, originText, ellipsisText, this, filterText, 0, mid)
        when {
            numOfLinesAfterPop < maxLines -> {
                // less than maxLines lines, find longer index
                left = mid + 1
            }

            // Prefix mid fills exactly maxLines. If one more character pushes it to maxLines + 1,
            // mid is the longest prefix that fits and is returned.
            numOfLinesAfterPop == maxLines -> {
                // find the boundary
                val numOfLineWhenLenIsMidPlusOne = measureLineCount(measuredCache, checkCount, originText, ellipsisText, this, filterText, 0, mid + 1)
                if (numOfLineWhenLenIsMidPlusOne <= maxLines) {
                    left = mid + 1
                } else if (numOfLineWhenLenIsMidPlusOne == maxLines + 1) {
                    return mid
                } else {
                    // If one extra character jumps two or more lines past maxLines, the search
                    // ends with -1.
                    break
                }
            }

            else -> {
                // more than maxLines lines, find smaller index
                right = mid - 1
            }
        }
    }
    return -1
}

fun measureLineCount(
    measuredCache: MutableMap<Int, Int>,
    checkCount: Ref.IntRef,
    originText: CharSequence,
    ellipsisText: CharSequence,
    textView: TextView,
    filterText: ((String, CharSequence, Int) -> CharSequence?)?,
    start: Int,
    end: Int
): Int {
    // cache key packs start and end into one int
    val shift = (start shl 16) or end
    // Example: start 0 and end 12 give key 12; start 1 and end 12 give key 65548.
    val cached = measuredCache[shift]
    if (cached != null) {
        return cached
    }
    // Counts real measurements only, because cache hits return before this line.
    checkCount.element++
    val selectedText = originText.subSequence(start, end).toString() + ellipsisText
    val textCS = filterText?.invoke(selectedText, ellipsisText, end) ?: selectedText
    // Each measurement overwrites the view's text, and lineCount is read straight after, for this
    // candidate.
    textView.text = textCS
    val value = textView.lineCount
    measuredCache[shift] = value
    return value
}

fun applyEllipsis(
    onComplete: (CharSequence) -> Unit,
    originText: CharSequence,
    textView: TextView,
    autoText: CharSequence,
    ellipsisText: CharSequence,
    filterText: ((String, CharSequence, Int) -> CharSequence?)?,
    onResult: (CharSequence) -> Unit,
    index: Int
) {
    // A negative index means no cut was found, so the original text goes to onComplete unchanged.
    if (index < 0) {
        onComplete(originText)
    } else {
        var resultCS: CharSequence = autoText
        // Cuts only when index falls inside autoText. With autoText "abcdef", index 3 and ellipsis
        // "..." the result is "abc..."; an index of 6 or more keeps autoText whole.
        if (index < autoText.length) {
            resultCS = autoText.subSequence(0, index).toString() + ellipsisText
            resultCS = filterText?.invoke(resultCS, ellipsisText, index) ?: resultCS
        }
        textView.text = resultCS
        onResult(textView.text)
    }
}
