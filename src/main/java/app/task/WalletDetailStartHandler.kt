package app.task

import kotlin.coroutines.Continuation

class WalletDetailStartHandler(
    private val viewModel: TaskViewModel
) : Function1<Continuation<*>?, Any> {
    override fun invoke(continuation: Continuation<*>?): Any {
        // Sets loading to false at start; the continuation is never read.
        viewModel.loading.postValue(false)
        return Unit
    }
}
