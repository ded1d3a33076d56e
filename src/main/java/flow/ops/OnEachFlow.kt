/*
 * Runs a suspending action on every upstream value before passing that value on: collecting wraps
 * the downstream collector, so each emit calls action first and then forwards the same value.
 */
package flow.ops

import kotlinx.coroutines.flow.Flow as FeedFlow
import kotlinx.coroutines.flow.FlowCollector

class OnEachFlow(private val upstream: FeedFlow<Any?>, private val action: suspend (Any?) -> Unit) :
    FeedFlow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(OnEachCollector(collector, action))

    class OnEachCollector(
        private val downstream: FlowCollector<Any?>,
        private val action: suspend (Any?) -> Unit,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            action(value)
            downstream.emit(value)
        }
    }
}
