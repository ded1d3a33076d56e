/*
 * Posts the code and message as one Pair to the status LiveData.
 */
package solnotia

class CollectionDetailByIdStatusCoroutine(val code: Int, val message: String, val viewModel: CollectionSolnoTia) {
    suspend operator fun invoke() {
        viewModel.status.postValue(Pair(code, message))
    }
}
