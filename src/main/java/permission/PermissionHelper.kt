package permission

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Asks the user for runtime permissions on behalf of an activity, through a fragment without a view
 * that it adds to the activity, and hands the answers on as observables. Permissions already held
 * are answered at once without asking.
 */
class PermissionHelper(private val activity: FragmentActivity) {

    companion object {
        /** The item a request starts from: `ObservableJust(source).compose(PermissionRequest(...))`. */
        @JvmField
        val source: Any = Any()

        private const val TAG = "permission.PermissionHelper"
    }

    /** true once the user granted every one of the permissions. */
    fun request(vararg permissions: String): Observable<Boolean> =
        requestEach(*permissions).buffer(permissions.size).map { answers -> answers.all { it.granted } }

    /** One answer per permission, in the order asked. */
    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.defer {
        val fragment = requestFragment()
        val answers = permissions.map { name ->
            if (isGranted(name)) Observable.just(Permission(name, true, false))
            else fragment.subjectFor(name)
        }
        val toAsk = permissions.filter { !isGranted(it) }
        if (toAsk.isNotEmpty()) fragment.ask(toAsk.toTypedArray())
        Observable.concat(answers)
    }

    private fun isGranted(name: String): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
        ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED

    private fun requestFragment(): PermissionFragment {
        val manager = activity.supportFragmentManager
        (manager.findFragmentByTag(TAG) as? PermissionFragment)?.let { return it }
        val fragment = PermissionFragment()
        manager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    /** The fragment whose permission results come back to this helper. */
    class PermissionFragment : Fragment() {
        private val subjects = HashMap<String, PublishSubject<Permission>>()

        fun subjectFor(name: String): Observable<Permission> =
            subjects.getOrPut(name) { PublishSubject.create() }.take(1)

        @Suppress("DEPRECATION")
        fun ask(permissions: Array<String>) = requestPermissions(permissions, 42)

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            permissions.forEachIndexed { i, name ->
                val subject = subjects.remove(name) ?: return@forEachIndexed
                val granted = grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
                @Suppress("DEPRECATION")
                subject.onNext(Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)))
                subject.onComplete()
            }
        }
    }
}
