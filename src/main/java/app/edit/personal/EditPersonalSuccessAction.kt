/*
 * Success callback for the profile edit: it refreshes the stored user info, sets isSubmitting to
 * true and posts the current name and nickname as an EditUserInfoEvent.
 */
package app.edit.personal

import app.auth3.UserInfoManager
import com.norronex.data.event.EditUserInfoEvent
import com.norronex.edit.EditPersonalRepository
import com.jeremyliao.liveeventbus.LiveEventBus

internal class EditPersonalSuccessAction(private val viewModel: EditPersonalViewModel) : suspend (EditPersonalRepository.Rsp) -> Unit {

    override suspend operator fun invoke(rsp: EditPersonalRepository.Rsp) {
        UserInfoManager.updateUserInfo()
        // This uses setValue rather than postValue, so it must run on the main thread.
        viewModel.isSubmitting.value = true
        // The bus key is the hash code of the event key
        LiveEventBus.get<EditUserInfoEvent>(EditUserInfoEvent.event.hashCode().toString())
            .post(EditUserInfoEvent(viewModel.userName.value, viewModel.userNickname.value))
    }
}
