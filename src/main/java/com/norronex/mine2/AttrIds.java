package com.norronex.mine2;

public final class AttrIds  {

  /**
   * The array is final but its elements can still be overwritten.
   */
  public static final int[] attrIds = {
    2130969190, 2130969274, 2130969468, 2130969712
  };
}
