/*
 * Posts the result string with the value 2 as an EventPostTask and ignores code.
 */
package app.message.viewmodel

import analytics2.EventPostTask
import handler.MainHandler as EventBus

suspend fun LoadNextTitleStep (code: Int, result: String) {
    EventBus.post(EventPostTask(result, 2))
}
