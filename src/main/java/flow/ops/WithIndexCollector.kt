/*
 * Tags each value with a running index from a shared counter and emits it downstream as an
 * IndexedValue.
 */
package flow.ops

import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Ref

class WithIndexCollector(
        private val downstream: FlowCollector<Any>,
        private val counter: Ref.IntRef,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Past Int.MAX_VALUE the increment wraps to a negative value, which the next check
        // rejects.
        val index = counter.element++
        if (index < 0) throw ArithmeticException("Index overflow has happened")
        downstream.emit(IndexedValue(index, value))
    }
}
