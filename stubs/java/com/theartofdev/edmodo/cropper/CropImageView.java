// Stands in for the edmodo image cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper,
// not served): only the crop shape and the crop result the app reads. Only the members the app calls.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {
  public enum CropShape { RECTANGLE, OVAL }

  public static class CropResult {
    private final Uri uri;

    CropResult(Uri uri) {
      this.uri = uri;
    }

    /** The file the cropped image was written to. */
    public Uri getUri() {
      return uri;
    }
  }
}
