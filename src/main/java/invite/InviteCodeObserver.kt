/*
 * Observes either a Boolean or a UserInfo, chosen by mode, on behalf of
 * InputInviteCodeDialogActivity. In mode 0 each value is cast to a Boolean: true posts an
 * InviteCodeEvent on the event bus keyed by the event name's hash and finishes the activity, and
 * false does nothing. Any other mode casts the value to UserInfo and opens the follow-user dialog
 * route, passing along the activity's page-id extra.
 */
package invite

import androidx.lifecycle.Observer
import com.norronex.data.event.InviteCodeEvent
import com.norronex.main.pop.InputInviteCodeDialogActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.data.model.UserInfo
import router.Router

class InviteCodeObserver(
    private val mode: Int, // 0 通知刷新并关闭 其他 弹起邀请人卡片
    private val activity: InputInviteCodeDialogActivity
) : Observer<Any> {
    override fun onChanged(any: Any) {
        when (mode) {
            0 -> {
                val result = any as Boolean
                if (result) {
                    //输入成功 通知刷新
                    LiveEventBus.get<InviteCodeEvent>(InviteCodeEvent.event.hashCode().toString())
                        .post(InviteCodeEvent(true))

                    activity.finish()
                }
            }
            else -> {
                // 弹起邀请人卡片
                val userInfo = any as UserInfo
                Router.getInstance().build("/task/InvitedFollowUserDialog")
                    .withParcelable("follow_user", userInfo)
                    .withString("follow_user_page_id", activity.intent?.getStringExtra("follow_user_page_id"))
                    .navigation(activity)
            }
        }

    }
}
