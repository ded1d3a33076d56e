/*
 * Extends the token model with a user id, mapped to the JSON key "user_id".
 */
package com.norronex.toolkit.share.facebook;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class FacebookConnectModel extends BaseConnectModel {
  @SerializedName("user_id")
  public String userId;
}
