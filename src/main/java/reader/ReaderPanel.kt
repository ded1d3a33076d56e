package reader

import android.view.ViewGroup
import android.widget.LinearLayout
import ui.binding.StateViewBinding

/**
 * The floating panel of shortcuts laid over a screen. binding is the panel on show, null when none
 * is; hide takes the panel's view off the screen and forgets it.
 */
object ReaderPanel {

    @JvmField
    var binding: StateViewBinding? = null

    @JvmStatic
    fun hide(panel: LinearLayout?) {
        (panel?.parent as? ViewGroup)?.removeView(panel)
        binding = null
    }
}
