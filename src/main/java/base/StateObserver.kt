package base

import android.view.View
import androidx.lifecycle.Observer
import app.adapter.MultiTypeAdapter
import app.base.BaseActivity
import databinding.ActivityDownloadBinding

/**
 * The download list's observers: given the binding it follows the count of unfinished downloads
 * (the header that opens the downloading screen shows only while there are some); given the
 * download list's activity it shows the downloaded collections in that screen's list.
 */
class StateObserver<T> private constructor(private val kind: Int, private val target: Any) : Observer<T> {
    constructor(binding: ActivityDownloadBinding) : this(0, binding)
    constructor(activity: BaseActivity<*>) : this(1, activity)

    override fun onChanged(value: T) {
        when (kind) {
            0 -> {
                val binding = target as ActivityDownloadBinding
                val count = value as Int
                binding.activityDownloadHeader.root.visibility = if (count > 0) View.VISIBLE else View.GONE
            }
            else -> {
                val binding = (target as BaseActivity<*>).binding as ActivityDownloadBinding
                @Suppress("UNCHECKED_CAST")
                (binding.downladRecycler.adapter as MultiTypeAdapter).setItems(value as MutableList<Any>)
            }
        }
    }
}
