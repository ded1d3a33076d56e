/*
 * Runs a countdown as a flow launched in scope. Values are emitted on Dispatchers.Default, onTick
 * and onFinish run on Dispatchers.Main, and cancelling the returned Job stops it.
 */
package app.text

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

fun countDownCoroutines(initValue: Int, delayMs: Long, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job {
    return flow {
        // The range is inclusive: initValue 3 emits 3, 2, 1, 0, which is four ticks. A negative
        // value emits nothing, and onFinish runs straight away.
        for (i in initValue downTo 0) {
            emit(i)
            delay(delayMs)
        }
    }
        .flowOn(Dispatchers.Default)
        .onCompletion { onFinish() }
        .onEach { onTick(it) }
        .flowOn(Dispatchers.Main)
        .launchIn(scope)
}
