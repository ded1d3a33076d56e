/*
 * Adds one activity route, whose key and stored path are both "/web/webpage", to the caller's map,
 * replacing any earlier value for that key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norronex.web.WebActivity;

import java.util.Map;

public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/web/webpage", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/web/webpage", "web", null, -1, -2147483648));
  }
}
