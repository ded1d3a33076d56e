// Stands in for the edmodo image cropper's CropImage (com.theartofdev.edmodo:android-image-cropper,
// not served): builds the intent of CropImageActivity, which crops the image to the asked aspect
// ratio (centred; an oval shape keeps the square, as the real cropper's oval output does) and
// returns an ActivityResult under CROP_IMAGE_EXTRA_RESULT. Only the members the app calls.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {
  public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
  public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
  static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
  static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
  static final String EXTRA_SHAPE = "CROP_IMAGE_EXTRA_SHAPE";
  /** The request code callers start the crop activity with. */
  public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

  private CropImage() {}

  /** The crop result carried by the activity's result intent, or null. */
  public static ActivityResult getActivityResult(Intent data) {
    return data != null ? (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
  }

  public static ActivityBuilder activity(Uri uri) {
    return new ActivityBuilder(uri);
  }

  public static final class ActivityBuilder {
    private final Uri source;
    private CropImageView.CropShape shape = CropImageView.CropShape.RECTANGLE;
    private int aspectX;
    private int aspectY;

    ActivityBuilder(Uri source) {
      this.source = source;
    }

    public ActivityBuilder setCropShape(CropImageView.CropShape shape) {
      this.shape = shape;
      return this;
    }

    public ActivityBuilder setAspectRatio(int x, int y) {
      this.aspectX = x;
      this.aspectY = y;
      return this;
    }

    public Intent getIntent(Activity activity) {
      Intent intent = new Intent(activity, CropImageActivity.class);
      intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
      intent.putExtra(EXTRA_ASPECT_X, aspectX);
      intent.putExtra(EXTRA_ASPECT_Y, aspectY);
      intent.putExtra(EXTRA_SHAPE, shape.name());
      return intent;
    }
  }

  public static final class ActivityResult extends CropImageView.CropResult implements Parcelable {
    public ActivityResult(Uri uri) {
      super(uri);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(getUri(), flags);
    }

    public static final Creator<ActivityResult> CREATOR =
        new Creator<ActivityResult>() {
          @Override
          public ActivityResult createFromParcel(Parcel in) {
            return new ActivityResult(in.readParcelable(Uri.class.getClassLoader()));
          }

          @Override
          public ActivityResult[] newArray(int size) {
            return new ActivityResult[size];
          }
        };
  }
}
