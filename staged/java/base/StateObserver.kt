package base

import android.view.View
import androidx.lifecycle.Observer
import com.norronex.listen.ui.DownloadActivity
import databinding.ActivityDownloadBinding

/**
 * The download list's observers: given the binding it follows the count of unfinished downloads
 * (the header that opens the downloading screen shows only while there are some); given the
 * activity it shows the downloaded collections.
 */
class StateObserver<T> private constructor(private val kind: Int, private val target: Any) : Observer<T> {
    constructor(binding: ActivityDownloadBinding) : this(0, binding)
    constructor(activity: DownloadActivity) : this(1, activity)

    override fun onChanged(value: T) {
        when (kind) {
            0 -> {
                val binding = target as ActivityDownloadBinding
                val count = value as Int
                binding.activityDownloadHeader.root.visibility = if (count > 0) View.VISIBLE else View.GONE
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as DownloadActivity).adapter.setItems(value as MutableList<Any>)
            }
        }
    }
}
