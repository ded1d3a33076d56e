/*
 * Abstract base that combines a main-thread coroutine dispatcher with Delay.
 */
package app.frame

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Delay

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class) abstract class BaseFrameCallback : MainCoroutineDispatcher(), Delay {}
