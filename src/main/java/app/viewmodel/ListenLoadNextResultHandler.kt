/*
 * Plain class whose operator invoke keeps the library response in result and passes it to the view
 * model's applyResponse.
 */
package app.viewmodel

import com.norronex.listen.repository.ListenMyLibraryRepository

class ListenLoadNextResultHandler(private val viewModel: ListenViewModel) {
    lateinit var result: ListenMyLibraryRepository.Rsp

    suspend operator fun invoke(rsp: ListenMyLibraryRepository.Rsp) {
        result = rsp
        viewModel.applyResponse(result)
    }
}
