/*
 * Lists four tab-related attribute resource ids in fixed order.
 */
package com.norronex.mine2;

import fm.kaka.android.R;

public final class AttrIds  {

  public static final int[] attrIds = {
    R.attr.mineTabShowLanguage, R.attr.mineTabIcon, R.attr.mineTabPoint, R.attr.mineTabTitle
  };
}
