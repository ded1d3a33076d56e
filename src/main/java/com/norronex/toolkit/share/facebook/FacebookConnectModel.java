package com.norronex.toolkit.share.facebook;

import androidx.annotation.Keep;

import hg.b_2;

/**
 * Inherits token, so an instance carries both token and userId.
 */
@Keep
public class FacebookConnectModel extends BaseConnectModel {
  @b_2("user_id")
  public String userId;
}
