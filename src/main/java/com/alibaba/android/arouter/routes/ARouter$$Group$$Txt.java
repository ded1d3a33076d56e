/*
 * Registers one activity route in the map the caller passes in, under the key
 * "/Txt/CollectionReadActivity". The key keeps its capitals, while the path and group stored in
 * the metadata are lowercase ("/txt/collectionreadactivity", "txt").
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norronex.txt.CollectionReadActivity;

import java.util.Map;

public class ARouter$$Group$$Txt implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Txt/CollectionReadActivity", RouteMeta.build(RouteType.ACTIVITY, CollectionReadActivity.class, "/txt/collectionreadactivity", "txt", null, -1, -2147483648));
  }
}
