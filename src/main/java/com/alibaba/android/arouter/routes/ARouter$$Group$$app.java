/*
 * Adds the "app" group's two routes to the map the caller supplies: a launcher activity and a
 * provider. The map is only written to here, never read or cleared.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norronex.starfm.AppProvider;
import com.norronex.starfm.LauncherActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/launcher", RouteMeta.build(RouteType.ACTIVITY, LauncherActivity.class, "/app/launcher", "app", null, -1, -2147483648));
    // AppProvider is also registered in the interface-keyed provider map, with the same class,
    // path "/app/provider" and group "app".
    atlas.put("/app/provider", RouteMeta.build(RouteType.PROVIDER, AppProvider.class, "/app/provider", "app", null, -1, -2147483648));
  }
}
