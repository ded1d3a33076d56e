package app.fm.callbacks

/** Posts the "complete" state of the pre-unlock step. */
class PreUnlockCompletion(private val viewModel: UnlockViewModel) {
    /**
     * postValue can be called from any thread. If several values are posted before the main thread
     * runs, observers see only the last one.
     */
    suspend operator fun invoke() {
        viewModel.messageLiveData.postValue("complete")
    }
}
