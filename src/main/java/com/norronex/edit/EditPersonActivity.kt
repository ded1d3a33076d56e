/*
 * Edits a profile's nickname, bio and avatar on one form screen. initView fills the form from
 * UserInfoManager, and text watchers copy every edit into LiveData on EditPersonalViewModel, which
 * observeViewModel routes to ChangeObserver instances. Gallery or camera images come back through
 * onActivityResult, go through the CropImage cropper, and only the cropped Uri is stored. Saving
 * submits the text fields directly or, when a cropped avatar exists, uploads it through
 * UploadAvatarRepository and the three upload actions.
 */
package com.norronex.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.edit.personal.AvatarPicker
import app.edit.personal.ChangeObserver
import app.edit.personal.ClickHandler
import app.edit.personal.EditPersonalViewModel
import app.edit.personal.KeyboardHeightWatcher
import app.edit.personal.UploadAvatarErrorAction
import app.edit.personal.UploadAvatarStartAction
import app.edit.personal.UploadAvatarSuccessAction
import fm.kaka.android.R
import app.http.HttpMethod
import app.text.loadImage
import app.text.onClick
import app.toast.ToastUtils
import app.ui.util.AppUtils
import app.util.AppResources
import app.auth3.UserInfoManager
import app.ui.dialog.AvatarPickerDialog
import app.view.FormBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File

@Route(path = "/mine/PersonActivity")
class EditPersonActivity : BaseActivity<ViewBinding>() {
    lateinit var editPersonalViewModel: EditPersonalViewModel
    /**
     * Path of the camera capture file; the camera result branch does nothing if it is null, empty
     * or names a file that does not exist.
     */
    var capturePath: String? = null
    /**
     * Request codes matched in onActivityResult; they must differ from each other and from
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, or a result would take the wrong branch.
     */
    val galleryRequestCode = 1
    val cameraRequestCode = 2

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun enableBackNavigation(): Boolean = true

    override fun getPageName(): String = "edit_person"

    override fun createBinding(): ViewBinding =
        FormBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        KeyboardHeightWatcher(this)
        val actionBar = supportActionBar
        actionBar?.hide()
        (binding as FormBinding).ivAvatar.loadImage(UserInfoManager.getUser()?.photoUrl)

        // Assigned before any listener below can fire, since the watchers and the save handler all
        // read this lateinit field.
        editPersonalViewModel = ViewModelProvider(this).get(EditPersonalViewModel::class.java)

        (binding as FormBinding).title.setNavigationOnClickListener(ClickHandler(this))

        (binding as FormBinding).ivAvatar.onClick {
            AvatarPickerDialog(this, "", AvatarPicker(this))
        }
        (binding as FormBinding).tvSave.onClick {
            // Proceeds when isChanged is true or still unset (null); only an explicit false skips
            // saving.
            if (editPersonalViewModel.isChanged.value != false) {

                // An empty nickname blocks both save paths with a toast.
                if (TextUtils.isEmpty(editPersonalViewModel.userName.value)) {
                    AppUtils.showToast(AppResources.getString(R.string.fill_in_your_nickname))
                } else if (editPersonalViewModel.avatarUri.value == null) {
                    // No cropped avatar was chosen, so only the text fields are submitted.
                    editPersonalViewModel.editPersonal()
                }
                else {
                    val file = File(editPersonalViewModel.avatarUri.value!!.path)
                    // With an avatar, the file is uploaded through launch; the start, error and
                    // success actions each receive the view model.
                    editPersonalViewModel.launch(
                        UploadAvatarRepository(file),
                        UploadAvatarStartAction(editPersonalViewModel),
                        UploadAvatarErrorAction(editPersonalViewModel),
                        UploadAvatarSuccessAction(editPersonalViewModel)
                    )
                }
            }
        }


        (binding as FormBinding).etUsername.addTextChangedListener(object : TextWatcher {
            // Mirrors every keystroke into userName; the setText calls at the end of initView also
            // pass through here, so the view model starts out holding the stored nickname.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                editPersonalViewModel.userName.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        (binding as FormBinding).etBio.addTextChangedListener(object : TextWatcher {
            // The bio field is mirrored into userNickname.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                editPersonalViewModel.userNickname.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })


        (binding as FormBinding).ivClear.onClick {
            (binding as FormBinding).etUsername.setText("")
        }

        (binding as FormBinding).etUsername.setText(UserInfoManager.getNickname())
        (binding as FormBinding).etBio.setText(UserInfoManager.getIntroduction())
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each LiveData gets its own ChangeObserver, told apart by the integer passed with it.
        editPersonalViewModel.avatarUri.observe(this, ChangeObserver(this, 0))
        editPersonalViewModel.userName.observe(this, ChangeObserver(this, 1))
        editPersonalViewModel.userNickname.observe(this, ChangeObserver(this, 2))
        editPersonalViewModel.isChanged.observe(this, ChangeObserver(this, 3))
        editPersonalViewModel.isSubmitting.observe(this, ChangeObserver(this, 4))
        // Messages posted by the view model appear as long toasts.
        editPersonalViewModel.toastMessage.observe(this) { ToastUtils.showLong(it) }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, camera or cropper changes nothing here, so any existing avatarUri is
        // kept.
        if (resultCode == RESULT_OK) {

            when (requestCode) {
                galleryRequestCode -> {
                    data?.let {
                        val image = it.data
                        if (image != null) {
                            // The picked image goes to the cropper with a 1:1 ratio and oval
                            // shape; its result returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE and
                            // is handled in the last branch.
                            val builder = CropImage.activity(image)
                            builder.setCropShape(CropImageView.CropShape.OVAL)
                            builder.setAspectRatio(1, 1)
                            startActivityForResult(
                                builder.getIntent(this@EditPersonActivity),
                                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE
                            )
                        }
                    }
                }

                cameraRequestCode -> {

                    if (!TextUtils.isEmpty(capturePath)) {
                        val file = File(capturePath!!)
                        var image: Uri? = null
                        // A capture that produced no file leaves image null, so no crop is
                        // started.
                        if (file.exists()) {
                            image = Uri.fromFile(file)
                        }
                        image?.let {
                            val builder = CropImage.activity(it)
                            builder.setCropShape(CropImageView.CropShape.OVAL)
                            builder.setAspectRatio(1, 1)
                            startActivityForResult(
                                builder.getIntent(this@EditPersonActivity),
                                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE
                            )
                        }
                    }
                }

                // In this activity, gallery and camera images reach avatarUri only through this
                // branch, after cropping.
                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    val result = CropImage.getActivityResult(data)
                    val outputUri = result.uri
                    // A missing or empty output path leaves avatarUri unchanged; setting it
                    // notifies the avatarUri observer registered in observeViewModel.
                    if (!TextUtils.isEmpty(outputUri?.path)) {
                        editPersonalViewModel.avatarUri.value = result.uri
                    }
                }
                else -> {}
            }
        }
    }

}
