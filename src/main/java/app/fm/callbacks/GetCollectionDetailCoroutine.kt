/*
 * Posts "complete" to loadStateLiveData when collection detail loading ends.
 */
package app.fm.callbacks

internal fun getCollectionDetailCoroutine(viewModel: PlayerViewModel) {
    viewModel.loadStateLiveData.postValue("complete")
}
