/*
 * Adds element to arrayList, maps key to newList, and returns a new empty list with initial
 * capacity size.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListOps {

  public final static ArrayList addAndPutNewList(
    ArrayList arrayList,
    String element,

    int key,
    HashMap hashMap,
    ArrayList newList,
    int size
    ) {

    arrayList.add(element);
    hashMap.put(key, newList);

    arrayList = new ArrayList(size);
return arrayList;

  }

}
