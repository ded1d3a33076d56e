/*
 * An int array of attribute resource ids holding only R.attr.contentViewHeight.
 */
package resources;

import fm.kaka.android.R;

public final class AttrIds {

    public static final int[] attrIds = new int[]{
            R.attr.contentViewHeight,
    };
}
