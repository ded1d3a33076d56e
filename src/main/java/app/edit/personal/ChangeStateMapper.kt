package app.edit.personal

/** Whether any field of the profile form differs from the saved profile (one flag per field). */
class ChangeStateMapper(private val viewModel: EditPersonalViewModel) : (IntArray) -> Boolean {
    override fun invoke(state: IntArray): Boolean = state.any { it != 0 }
}
