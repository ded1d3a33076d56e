/*
 * Reports the active connection as "wifi", "2G", "3G", "4G" or "unknown", and answers whether the
 * network is fast or available at all. Each method gets its services from the passed context. When
 * the context, a service or the active network is missing, the result falls back to "unknown" or
 * false.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Silences the lint check for the network-state permission, which the connectivity calls still
 * need at runtime.
 */
@SuppressLint("MissingPermission")
public class NetworkUtils {

  public static String getNetworkType2(Context context) {
    String netType = "unknown";
    ConnectivityManager connManager = null;
    try {
      if (context != null) {
        connManager = (ConnectivityManager) context.getSystemService("connectivity");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (connManager == null) {
      return netType;
    }

    NetworkInfo networkInfo;
    try {
      networkInfo = connManager.getActiveNetworkInfo();
    } catch (Exception e) {
      return netType;
    }

    if (networkInfo == null) {
      return netType;
    }

    // Both this type and type 9 count as wifi. Any other active connection is classed by its
    // telephony network type below.
    int nType = networkInfo.getType();
    if (nType == ConnectivityManager.TYPE_WIFI) {
      netType = "wifi";
      return netType;
    }

    if (nType == 9) {
      netType = "wifi";
      return netType;
    }

    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
    // LTE maps to 4G and the five listed older types map to 2G. Every other value, including
    // unknown, falls into 3G.
    switch (telephonyManager.getNetworkType()) {
      case TelephonyManager.NETWORK_TYPE_LTE:
        netType = "4G";
        break;
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_IDEN:
        netType = "2G";
        break;
      default:
        netType = "3G";
    }

    return netType;
  }

  public static boolean isHighSpeedNetwork(Context context) {
    try {
      String net = NetworkUtils.getNetworkType2(context.getApplicationContext());
      // Any exception, including one caused by a null context, yields false.
      if (net == "3G" || net == "4G" || net == "wifi") {
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public static boolean isNetworkAvailable(Context context) {
    if (context != null) {
      
      ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      
      try {
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A missing connectivity service shows up here as a NullPointerException and yields false.
        return ni != null && ni.isAvailable();
      } catch (NullPointerException e) {
        // no connectivity service available
      }
    }
    return false;
  }

}
