package crash.handler

/**
 * The handler CrashReporter passes every crash on to after recording it.
 */
interface CrashHandlerDelegate : Thread.UncaughtExceptionHandler
