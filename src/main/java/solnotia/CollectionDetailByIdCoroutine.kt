/*
 * Posts the string "complete" to the view model's message LiveData.
 */
package solnotia

class CollectionDetailByIdCoroutine(val viewModel: CollectionSolnoTia) {
    suspend operator fun invoke() {
        viewModel.message.postValue("complete")
    }
}
