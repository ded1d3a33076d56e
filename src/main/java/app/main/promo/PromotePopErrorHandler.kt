/*
 * Error callback of the (code, message) shape that ignores both arguments.
 */
package app.main.promo

class PromotePopErrorHandler : (suspend (Int, String?) -> Unit) {
    override suspend fun invoke(i: Int, str: String?) {}
}
