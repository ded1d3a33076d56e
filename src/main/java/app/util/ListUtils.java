/*
 * Maps key to the given list in hashMap, then returns a new list with initial capacity size that
 * holds only element.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListUtils {

      public final static ArrayList putAndCreateList(

        int key,
        HashMap hashMap,
        ArrayList arrayList,
        int size,
        String element

      ) {

        hashMap.put(key, arrayList);

        arrayList = new ArrayList<>(size);
        arrayList.add(element);

        return arrayList;

      }

}
