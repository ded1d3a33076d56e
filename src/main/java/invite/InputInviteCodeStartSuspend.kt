/*
 * Marks the input form as not submittable when a bind request starts.
 */
package invite

class InputInviteCodeStartSuspend(private val viewModel: InputInviteCodeViewModel) {

    suspend operator fun invoke() {
        viewModel.canSubmit.postValue(false)
    }
}
