/*
 * Posts the code and message as a Pair to resultLiveData.
 */
package solnotia

class TxtListResultCoroutine(val code: Int, val message: String, val viewModel: TxtSolnoTia) {
    suspend operator fun invoke() {
        viewModel.resultLiveData.postValue(Pair(code, message))
    }
}
