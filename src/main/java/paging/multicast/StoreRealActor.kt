/*
 * An actor that handles messages one at a time, in a coroutine launched in the given scope. close
 * queues a sentinel and suspends until shutdown has run onClosing, closed the channel and
 * completed closedSignal. Shutdown also runs when the message flow completes, and a
 * compare-and-set lets it run only once.
 */
package paging.multicast

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal abstract class StoreRealActor<T>(scope: CoroutineScope) {
    /**
     * With a rendezvous channel, send returns only once the loop has received the message, so a
     * sender waits while handle is still working on an earlier message.
     */
    private val messages = Channel<Any?>(Channel.RENDEZVOUS)

    private val closedSignal = CompletableDeferred<Unit>()

    private val closing = AtomicBoolean(false)

    init {
        messages.consumeAsFlow()
            .onEach {
                if (it === SENTINEL) {
                    shutdown()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    handle(it as T)
                }
            }
            .onCompletion { shutdown() }
            .launchIn(scope)
    }

    suspend fun close() {
        messages.send(SENTINEL)
        closedSignal.await()
    }

    suspend fun send(msg: T) {
        messages.send(msg)
    }

    protected abstract suspend fun handle(msg: T)

    protected open fun onClosing() {}

    private fun shutdown() {
        // Both the sentinel and flow completion reach this point; only the first caller goes past
        // it.
        if (!closing.compareAndSet(false, true)) {
            return
        }
        try {
            onClosing()
        } finally {
            messages.close()
            closedSignal.complete(Unit)
        }
    }

    companion object {
        // Marks a close request in the message stream.
        private val SENTINEL = Any()
    }
}
