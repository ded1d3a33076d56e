package app.frame

import em.BaseListener
import em.FrameListener

/**
 * Single supertype for callbacks that are both a BaseListener and a FrameListener.
 */
abstract class BaseFrameCallback : BaseListener(), FrameListener {}
