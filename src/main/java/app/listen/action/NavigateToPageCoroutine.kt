/*
 * Opens the ARouter page at path only when the TouristUser check on the fragment's context returns
 * true. Otherwise it does nothing.
 */
package app.listen.action

import com.alibaba.android.arouter.launcher.ARouter
import login.TouristUser

class NavigateToPageCoroutine(
    private val fragment: ListenFragment,
    private val path: String,
) {

    suspend operator fun invoke() {
        val requireContext = fragment.requireContext()
        if (TouristUser(requireContext).request(false)) {
            ARouter.getInstance().build(path).navigation()
        }
    }
}
