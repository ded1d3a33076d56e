/*
 * Shows one image full screen in a plain dialog. onCreate inflates the layout and requires its
 * image view, then stretches the window to fill the screen. It loads imageUrl into the view and
 * closes the dialog on a tap on either the image or the area around it.
 */
package app.personalcenter.observers

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import fm.kaka.android.R
import app.text.ViewUtils

/**
 * imageUrl is read only inside onCreate, so changing it after the dialog has been created does not
 * reload the picture.
 */
internal class ImagePreviewDialog(
    context: Context,
    var imageUrl: String
) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = layoutInflater.inflate(R.layout.dialog_image_show, null, false) as LinearLayout
        // A missing imageview id fails at once, with the resource name in the message, instead of
        // causing a null dereference later.
        val imageView = layout.findViewById<ImageView>(R.id.imageview)
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(R.id.imageview)
            )
        
        setContentView(layout)
        // Color 0 is fully transparent, so only the layout's own background shows; the next line
        // then replaces the default dialog size with MATCH_PARENT in both directions.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        ViewUtils.loadImage(imageView, imageUrl)
        ViewUtils.setOnClick(layout) { dismiss() }
        ViewUtils.setOnClick(imageView) { dismiss() }
    }
}
