/*
 * Success callback for the avatar upload: it stores the returned data as avatarUrl, then starts
 * the profile save.
 */
package app.edit.personal

import com.norronex.edit.UploadAvatarRepository

internal class UploadAvatarSuccessAction(private val viewModel: EditPersonalViewModel) : suspend (UploadAvatarRepository.Rsp) -> Unit {

    override suspend operator fun invoke(rsp: UploadAvatarRepository.Rsp) {
        // If data is null, toString() gives the text null.
        viewModel.avatarUrl.value = rsp.data.toString()
        viewModel.editPersonal()
    }
}
