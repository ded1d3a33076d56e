/*
 * Posts the given content to the toast LiveData; postValue can be called from any thread.
 */
package app.fm.callbacks

suspend fun CommentViewModel.commentResult(code: Int, content: String) {
    toastLiveData.postValue(content)
}
