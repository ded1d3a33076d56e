package flow.ops

/**
 * A flow that can also be emitted into as a collector.
 */
interface FilterableFlow<T> : FeedFlow<T>, FlowCollector<T> {

    /**
     * Per-value predicate that implementations define.
     */
    fun test(value: T): Boolean
}
