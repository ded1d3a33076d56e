/*
 * Maps the interface name "com.norronex.router.provider.IFmProvider" to FmProvider's metadata in
 * the caller's provider map. Path "/fm/provider" and group "fm" match that class's entry in the fm
 * route group, so both maps hold consistent data for it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.norronex.fm.provider.FmProvider;

import java.util.Map;

public class ARouter$$Providers$$fm implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.norronex.router.provider.IFmProvider", RouteMeta.build(RouteType.PROVIDER, FmProvider.class, "/fm/provider", "fm", null, -1, -2147483648));
  }
}
