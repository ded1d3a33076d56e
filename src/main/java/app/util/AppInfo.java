/*
 * Reads the app's version code and name from the package manager once, through the App.INSTANCE
 * context, and keeps them in static fields so that later calls skip the lookup. It also opens the
 * system settings screen and shows a no-network toast.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.toast.ToastUtils;
import com.norronex.toolkit.App;

import fm.kaka.android.R;

public class AppInfo {
  /**
   * Zero means not yet loaded. A failed lookup stores 1, so the lookup is never tried again.
   */
  public static int versionCode = 0;
  /**
   * Null means not yet loaded, and a failed lookup stores "1.0.0".
   */
  public static String versionName = null;

  public static int getVersionCode() {

    if(versionCode == 0){

      try {
        App context = App.INSTANCE;
        String packageName = context.getPackageName();
        PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
        versionCode = pi.versionCode;
        
      } catch (PackageManager.NameNotFoundException e) {
        versionCode = 1;
      }

    }

    return versionCode;

  }

  public static String getVersionName() {

    if(versionName == null){
      try {

        App context = App.INSTANCE;
        String packageName = context.getPackageName();
        PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
        versionName = pi.versionName;
      } catch (Exception e) {
        versionName = "1.0.0";
      }
    }

    return versionName;
  }

  public static void openSettings(Context context) {
    Intent I = new Intent();
    // Needed because the context may not be an Activity, and such a context cannot start an
    // activity outside a new task.
    I.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    I.setAction("android.settings.SETTINGS");
    context.startActivity(I);
  }

  /**
   * Tells the user, in a short toast, that there is no usable network connection.
   */
  public static void showNetworkUnavailable(Context context) {
    ToastUtils.show(context.getString(R.string.no_network));
  }
}
