package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

import router.RouteTables;

/**
 * Root index of module "fm" (the module of ARouter$$Providers$$fm): its one group, "fm".
 */
public class ARouter$$Root$$fm implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    RouteTables.putGroup(routes, "fm");
  }
}
