/*
 * Turns a byte count into text by dividing by 1024 until the value drops below 1 for the next
 * unit, then prints it with two decimals.
 */
package download

import java.math.BigDecimal
import java.math.RoundingMode

/** Byte counts held as Long format as their Double value. */
fun formatSize(number: Long): String = formatSize(number.toDouble())

fun formatSize(number: Double): String {
    var num = number
    // Negative input is not scaled at all and always yields "0K".
    if (num < 0) {
        return "0K"
    }

    val value = num / 1024

    if (value < 1) {
        // Below 1024 the raw Double is printed unrounded, so 500 gives "500.0B".
        return "${num}B"
    }
    num = value
    val value2 = value / 1024
    if (value2 < 1) {
        // For example, 1536 gives 1.5, which is rounded half up to "1.50K".
        return "${BigDecimal(num.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()}K"
    }
    num = value2
    val value3 = value2 / 1024
    if (value3 < 1) {
        return "${BigDecimal(num.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()}M"
    }
    val value4 = value3 / 1024
    if (value4 < 1) {
        return "${BigDecimal(value3.toString()).setScale(
            2,
            RoundingMode.HALF_UP
        ).toPlainString()}G"
    }
    return "${BigDecimal(value4.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()}T"
}
