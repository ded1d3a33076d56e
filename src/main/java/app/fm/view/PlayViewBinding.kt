package app.fm.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.king.view.circleprogressview.CircleProgressView

/**
 * fm_global_play_view, the floating play view. The play view manager looks the children up
 * itself and passes them by name; clickTarget is the view that takes the unlock clicks and
 * playButton is the play status icon.
 */
class PlayViewBinding(
    root: ConstraintLayout,
    @JvmField val clPlay: ConstraintLayout,
    @JvmField val cpvPlay: CircleProgressView,
    @JvmField val halfBgLayout: View,
    @JvmField val ivPlayCoverBg: ImageView,
    @JvmField val ivPlayImg: ImageView,
    @JvmField val ivPlayImgLayout: View,
    @JvmField val ivPlayStatus: ImageView,
    @JvmField val clickTarget: View,
    @JvmField val llPlayView: View,
    @JvmField val spaceNavigation: View,
    @JvmField val tvBookName: TextView,
    @JvmField val tvPlayingName: TextView,
    @JvmField val viewSpec: View
) : ViewBinding {
    private val rootView: ConstraintLayout = root

    @JvmField
    val playButton: View = ivPlayStatus

    override fun getRoot(): ConstraintLayout = rootView
}
