/*
 * Wraps an upstream flow so that collecting it forwards only non-null values: collect hands
 * upstream a collector that drops each null and passes every other value downstream unchanged.
 */
package flow.ops

import kotlinx.coroutines.flow.Flow as FeedFlow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterNotNullFlow(private val upstream: FeedFlow<Any?>) : FeedFlow<Any> {

    override suspend fun collect(collector: FlowCollector<in Any>) =
        upstream.collect(FilterNotNullCollector(collector))

    class FilterNotNullCollector(private val downstream: FlowCollector<in Any>) :
        FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            if (value != null) downstream.emit(value)
        }
    }
}
