/*
 * Handles the avatar picker dialog's choices for EditPersonActivity: taking a photo with the
 * camera or picking an image from the gallery. For the camera, it prepares a target file and URI
 * and attaches them as the capture output. It then requests CAMERA permission, with a Dispatcher
 * built from the intent as the subscriber, and stores the file path on the activity. The gallery
 * choice starts a GET_CONTENT request for images, and the deny, cancel and dismiss callbacks do
 * nothing.
 */
package app.edit.personal

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import permission.PermissionHelper as PermissionRequester
import app.ui.dialog.AvatarPickerDialog
import app.util.FileProviderUtils as FileProviders
import app.util.ImageFiles
import app.staruser.Dispatcher
import com.norronex.edit.EditPersonActivity
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

internal class AvatarPicker(private val activity: EditPersonActivity) : AvatarPickerDialog.Listener {
    override fun openCamera() {
        val permissionRequester = PermissionRequester(activity)
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val photoURI: Uri?
        var photoFile: File?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Get the content URI for the image file
            try {
                photoFile = ImageFiles.createImageFile(activity)
            } catch (e: IOException) {
                e.printStackTrace()
                photoFile = null
            }
            photoURI = photoFile?.let { FileProviders.getUri(activity, it) }
        } else {
            // Below API 23, a plain file: URI is used for a name in the public Pictures directory,
            // built as IMG_ plus the yyyyMMdd_HHmmss timestamp plus .jpg.
            val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val timeStamp = SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss").format(Date(System.currentTimeMillis()))
            val fileName = "$timeStamp.jpg"
            photoFile = File(root, fileName)
            photoURI = Uri.fromFile(photoFile)
        }

        // When no URI exists, no EXTRA_OUTPUT is attached to the intent.
        photoURI?.let {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, it)
        }

        permissionRequester.request(Manifest.permission.CAMERA)
                .subscribe(Dispatcher(activity, captureIntent))

        // capturePath is set after the permission request is subscribed, and it is null when file
        // creation failed.
        activity.capturePath = photoFile?.path
    }

    override fun openGallery() {
        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
        galleryIntent.type = "image/*"
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            // The result returns to the activity under request code SELECT_FILE, which is 1.
            activity.startActivityForResult(galleryIntent, SELECT_FILE)
        } catch (ex: android.content.ActivityNotFoundException) {
            ex.toString()
        }
    }

    override fun onDenied() {}

    override fun onCancel() {}

    override fun onDismiss() {}
}

private const val SELECT_FILE = 1
