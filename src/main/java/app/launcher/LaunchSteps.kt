package app.launcher

import com.norronex.starfm.LauncherActivity
import io.reactivex.Completable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine block of the launcher's lifecycle scope that runs the login check.
 */
class ColdLaunchLoginCheck(private val activity: LauncherActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        coldLaunchLoginCheck(activity)
    }
}

/**
 * Coroutine block of the launcher's lifecycle scope that opens the config gate after the launch
 * delay.
 */
class ColdLaunchDelay(private val activity: LauncherActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        coldLaunchDelay(activity)
    }
}

/**
 * Coroutine block that leaves the launcher for the main page or the login page.
 */
class RouteToMainOrLoginPage(private val activity: LauncherActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        routeToMainOrLoginPage(activity)
    }
}

/**
 * Source the launcher switches to when no link arrives in time on a warm start: it finishes the
 * launcher on the main thread, leaving the existing task in front, and emits nothing.
 */
class TimeoutFallback(private val activity: LauncherActivity) : ObservableSource<Boolean> {
    override fun subscribe(observer: Observer<in Boolean>) {
        Completable.create(FinishLauncherAction(activity))
            .subscribeOn(AndroidSchedulers.mainThread())
            .toObservable<Boolean>()
            .subscribe(observer)
    }
}
