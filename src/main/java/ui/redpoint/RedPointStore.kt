/*
 * Holds a red-point count and exposes it as text mapped by RedPointMapper, which recomputes on
 * every new count.
 */
package ui.redpoint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.mapper.RedPointMapper

object RedPointStore {
    private val redPointNum = MutableLiveData<Int>()
    val redPointText: LiveData<String> = redPointNum.map(RedPointMapper)

    fun setRedPointNum(num: Int) {
        // Assigning value requires the main thread.
        redPointNum.value = num
    }
}
