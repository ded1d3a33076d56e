package flow.ops

import kotlinx.coroutines.flow.Flow as FeedFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that can also be emitted into as a collector.
 */
interface FilterableFlow<T> : FeedFlow<T>, FlowCollector<T> {

    /**
     * Per-value predicate that implementations define.
     */
    fun test(value: T): Boolean
}
