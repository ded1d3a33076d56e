/*
 * Ties each dialog button kind to its DialogInterface button code, which Java sees as a plain
 * field.
 */
package com.norronex.ui.dialog.smdialogs

import android.content.DialogInterface

enum class DialogButton(@JvmField val code: Int) {
    POSITIVE(DialogInterface.BUTTON_POSITIVE),
    NEGATIVE(DialogInterface.BUTTON_NEGATIVE);
}
