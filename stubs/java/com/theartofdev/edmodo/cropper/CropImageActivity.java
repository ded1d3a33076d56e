// Stands in for the edmodo image cropper's CropImageActivity (not served): with no cropping UI, it
// crops the source image at once to the asked aspect ratio, centred, writes it as a JPEG into the
// cache dir and finishes with RESULT_OK and a CropImage.ActivityResult (RESULT_CANCELED when the
// source can't be read).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent in = getIntent();
    Uri source = in.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
    int ax = in.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
    int ay = in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
    try (InputStream is = getContentResolver().openInputStream(source)) {
      Bitmap src = BitmapFactory.decodeStream(is);
      if (src == null) throw new IllegalArgumentException("not an image: " + source);
      int w = src.getWidth();
      int h = src.getHeight();
      if (ax > 0 && ay > 0) {
        if ((long) w * ay > (long) h * ax) {
          w = (int) ((long) h * ax / ay);
        } else {
          h = (int) ((long) w * ay / ax);
        }
      }
      Bitmap out =
          Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
      File file = new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ".jpg");
      try (OutputStream os = new FileOutputStream(file)) {
        out.compress(Bitmap.CompressFormat.JPEG, 90, os);
      }
      Intent data = new Intent();
      data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(file)));
      setResult(RESULT_OK, data);
    } catch (Exception e) {
      setResult(RESULT_CANCELED);
    }
    finish();
  }
}
