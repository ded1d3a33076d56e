package com.google.android.exoplayer2.util;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;

import org.checkerframework.dataflow.qual.Pure;

/**
 * A {@link Log} wrapper class. When an {@link UnknownHostException} is in the cause chain, the
 * stack trace is replaced by a short note.
 */
public final class LogUtil {

  /** Appends the indented stack trace of {@code tr}, if any, to {@code msg}. */
  @Pure
  public static String buildMessage(String msg, Throwable tr) {
    String tscStr = null;
    if (tr != null) {
      boolean dnsFailure = false;
      Throwable currentThrowable = tr;
      // The whole cause chain is searched. An UnknownHostException at any depth replaces the full
      // trace with a one-line note.
      while (currentThrowable != null) {
        if (currentThrowable instanceof UnknownHostException) {
          dnsFailure = true;
          break;
        }
        currentThrowable = currentThrowable.getCause();
      }
      if (dnsFailure) {
        tscStr = "UnknownHostException (no network)";
      } else {
        tscStr = Log.getStackTraceString(tr).trim().replace("\t", "    ");
      }
    }

    // Each trace line is indented two spaces under msg. For example, "Failed" with the trace
    // "java.io.IOException: x\n\tat A" gives "Failed\n  java.io.IOException: x\n      at A\n". A
    // null throwable leaves msg unchanged.
    return !TextUtils.isEmpty(tscStr) ? msg + "\n  " + tscStr.replace("\n", "\n  ") + '\n' : msg;
  }

  @Pure
  public static void logError(String TAG, String msg, Throwable tr) {
    String finalMsg = buildMessage(msg, tr);
    Log.e(TAG, finalMsg);
  }
}
