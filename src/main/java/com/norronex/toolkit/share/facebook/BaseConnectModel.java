/*
 * Gson model with a token field, read and written under the JSON key "token".
 */
package com.norronex.toolkit.share.facebook;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BaseConnectModel {
  @SerializedName("token")
  public String token;
}
