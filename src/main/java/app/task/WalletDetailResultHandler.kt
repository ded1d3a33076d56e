/*
 * Copies wallet gold and silver into inviteCode and inviteUrl and broadcasts both in a
 * BalanceEvent.
 */
package app.task

import com.norronex.data.event.BalanceEvent
import com.norronex.main.task.http.WalletRepository
import com.jeremyliao.liveeventbus.LiveEventBus

class WalletDetailResultHandler(
    private val viewModel: TaskViewModel
) : suspend (WalletRepository.Rsp) -> Unit {
    override suspend fun invoke(rsp: WalletRepository.Rsp) {
        rsp.data?.apply {
            // A null gold is set here as the text "null", while the event below uses 0 instead.
            viewModel.inviteCode.setValue(gold.toString())
            viewModel.inviteUrl.setValue(silver.toString())
            LiveEventBus.get<BalanceEvent>(BalanceEvent.event.hashCode().toString()).post(BalanceEvent(gold ?: 0L, silver ?: 0L))
        }
        return Unit
    }
}
