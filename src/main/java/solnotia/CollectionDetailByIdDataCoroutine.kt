/*
 * Posts the detail response to detail; postValue hands it to the main thread.
 */
package solnotia

import com.norronex.fm.data.GetCollectionDetail

class CollectionDetailByIdDataCoroutine(val rsp: GetCollectionDetail.Rsp, val viewModel: CollectionSolnoTia) {
    suspend operator fun invoke() {
        viewModel.detail.postValue(rsp)
    }
}
