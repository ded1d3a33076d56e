/*
 * Adds the single "interest" activity route to the caller's map. Its key and stored path are both
 * "/interest/interest", so no case change separates them.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norronex.main.interest.InterestActivity;

import java.util.Map;

public class ARouter$$Group$$interest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/interest/interest", RouteMeta.build(RouteType.ACTIVITY, InterestActivity.class, "/interest/interest", "interest", null, -1, -2147483648));
  }
}
