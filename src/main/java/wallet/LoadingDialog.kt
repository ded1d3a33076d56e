/*
 * Shows a Lottie loading animation in a dialog that cannot be cancelled, with a transparent window
 * sized to its content. onCreate inflates the layout, wraps the root and the animation view in a
 * SwitchableBinding, then starts playback. dismiss cancels the animation through that same
 * binding, so it does nothing extra before onCreate has run.
 */
package wallet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.LinearLayout
import app.binding.SwitchableBinding
import app.ui.util.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import fm.kaka.android.R

class LoadingDialog(
    context: Context
) : Dialog(context) {
    var binding: SwitchableBinding? = null
    /**
     * The window is dismissed first, then the animation is stopped, so a looping animation does
     * not keep running on a closed dialog.
     */
    override fun dismiss() {
        super.dismiss()
        (binding?.second as? LottieAnimationView)?.cancelAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.view_st_loading, null, false)
        val loadingView: LottieAnimationView? = ViewFinder.findChildViewById(view, R.id.loading_view)
        // The layout must contain loading_view; otherwise creation fails with the resource name in
        // the message.
        if (loadingView == null) {
            val resourceName = view.resources.getResourceName(R.id.loading_view)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root is cast to LinearLayout, so a layout with another root type throws
        // ClassCastException here.
        binding = SwitchableBinding(view as LinearLayout, loadingView)
        binding?.root?.let { setContentView(it) }
        // Throws when the dialog has no window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))!!
        window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Back presses and outside taps cannot close it; callers must call dismiss.
        setCancelable(false)
        (binding?.second as? LottieAnimationView)?.playAnimation()
    }
}
