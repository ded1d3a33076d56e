package permission

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/** Turns each item of a stream into a request of these permissions, one answer per permission. */
class PermissionRequest(
    private val helper: PermissionHelper,
    private val permissions: Array<String>
) : ObservableTransformer<Any, Permission> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Permission> =
        upstream.flatMap { helper.requestEach(*permissions) }
}
