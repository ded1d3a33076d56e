package com.norronex.toolkit.share.facebook;

import androidx.annotation.Keep;

import hg.b_2;

/**
 * Keep stops code shrinking from stripping or renaming these public fields.
 */
@Keep
public class BaseConnectModel {
  @b_2("token")
  public String token;
}
