package app.fm.callbacks

/** Posts the pre-unlock status and message. */
class PreUnlockResultAction(private val viewModel: UnlockViewModel) {
    suspend operator fun invoke(status: Int, message: String?) {
        // Status and message are posted as one Pair so observers never see one without the other.
        viewModel.errorLiveData.postValue(Pair(status, message))
    }
}
