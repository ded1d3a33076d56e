/*
 * Posts a response's first promo item to vm.promotePop; null or empty data posts nothing.
 */
package app.main.promo

import com.norronex.main.task.http.PromotePopRepository

internal fun handlePromotePopResponse(rsp: PromotePopRepository.Rsp, vm: MainViewModel) {
    if (rsp.data?.isNotEmpty() == true) {
        vm.promotePop.postValue(rsp.data!![0])
    }
}
