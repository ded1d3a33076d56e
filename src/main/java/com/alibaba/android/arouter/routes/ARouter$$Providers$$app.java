/*
 * Maps the interface name "com.norronex.router.provider.IAppService" to AppProvider's route
 * metadata, keyed by interface name rather than by path. The metadata repeats the "/app/provider"
 * path and "app" group used for the same class in the app route group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.norronex.starfm.AppProvider;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.norronex.router.provider.IAppService", RouteMeta.build(RouteType.PROVIDER, AppProvider.class, "/app/provider", "app", null, -1, -2147483648));
  }
}
