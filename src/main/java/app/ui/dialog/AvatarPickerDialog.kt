package app.ui.dialog

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.list.listItems
import fm.kaka.android.R

/**
 * Bottom sheet offering the two avatar sources; it shows as soon as it is made. A choice goes to
 * [listener] (openCamera or openGallery), as do cancelling and every dismissal.
 */
class AvatarPickerDialog(context: Context, title: String, private val listener: Listener) {

    interface Listener {
        fun openCamera()
        fun openGallery()
        fun onDenied()
        fun onCancel()
        fun onDismiss()
    }

    val dialog: MaterialDialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
        if (title.isNotEmpty()) title(text = title)
        listItems(res = R.array.base_avatar_sources) { _, index, _ ->
            if (index == 0) listener.openCamera() else listener.openGallery()
        }
        negativeButton(R.string.base_cancel) { listener.onCancel() }
        onCancel { listener.onCancel() }
        onDismiss { listener.onDismiss() }
    }
}
