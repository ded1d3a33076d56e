/*
 * Posts "complete" to statusLiveData, replacing the "loading" that loadChapter set.
 */
package solnotia

class TxtListLoadCoroutine(val viewModel: TxtSolnoTia) {
    suspend operator fun invoke() {
        viewModel.statusLiveData.postValue("complete")
    }
}
