package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

import router.RouteTables;

/**
 * Root index of module "app": the route groups whose tables are ARouter$$Group$$<group>. A group
 * whose table is not in the build is left out (RouteTables.putGroup logs it).
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    RouteTables.putGroup(routes, "Txt");
    RouteTables.putGroup(routes, "app");
    RouteTables.putGroup(routes, "book");
    RouteTables.putGroup(routes, "develop");
    RouteTables.putGroup(routes, "find");
    RouteTables.putGroup(routes, "interest");
    RouteTables.putGroup(routes, "listen");
    RouteTables.putGroup(routes, "login");
    RouteTables.putGroup(routes, "main");
    RouteTables.putGroup(routes, "mine");
    RouteTables.putGroup(routes, "search");
    RouteTables.putGroup(routes, "task");
    RouteTables.putGroup(routes, "web");
  }
}
