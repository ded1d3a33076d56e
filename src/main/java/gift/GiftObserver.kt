package gift

import androidx.lifecycle.Observer
import app.data.model.SignCalendar
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Shows the sign-in calendar once a daily check-in returns it: opens SignInActivity with the
 * entries as its "signs" extra.
 */
object GiftObserver {
    @JvmField
    val observer = Observer<ArrayList<SignCalendar>> { calendars ->
        ARouter.getInstance().build("/task/SignInActivity")
            .withParcelableArrayList("signs", calendars)
            .navigation()
    }
}
