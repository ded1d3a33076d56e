/*
 * Receives collection detail errors and drops them, so nothing is shown.
 */
package app.fm.callbacks

internal fun getCollectionDetailErrorHandler(errorCode: Number, errorMsg: String) {
    // 出错时不做处理
}
