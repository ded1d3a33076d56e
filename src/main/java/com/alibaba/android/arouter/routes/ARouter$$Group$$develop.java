/*
 * Puts the eight activity routes of the "develop" group into the caller's map. Every key here is
 * already lowercase, so each key and its stored path are the same string. The puts do not depend
 * on one another, and Map.put replaces any value the map already holds for one of these keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norronex.starfm.develop.DevelopActivity;
import com.norronex.starfm.develop.config.ConfigActivity;
import com.norronex.starfm.develop.env.EnvActivity;
import com.norronex.starfm.develop.test.DeepLinkTestActivity;
import com.norronex.starfm.develop.test.DeferDeepLinkTestActivity;
import com.norronex.starfm.develop.test.LogRecordTestActivity;
import com.norronex.starfm.develop.test.PagingTestActivity;
import com.norronex.starfm.develop.test.WebPageTestActivity;

import java.util.Map;

public class ARouter$$Group$$develop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/develop/config", RouteMeta.build(RouteType.ACTIVITY, ConfigActivity.class, "/develop/config", "develop", null, -1, -2147483648));
    atlas.put("/develop/deeplink", RouteMeta.build(RouteType.ACTIVITY, DeepLinkTestActivity.class, "/develop/deeplink", "develop", null, -1, -2147483648));
    // Keys may contain underscores, as in "/develop/defer_deeplink". The group argument "develop"
    // is always the first path segment.
    atlas.put("/develop/defer_deeplink", RouteMeta.build(RouteType.ACTIVITY, DeferDeepLinkTestActivity.class, "/develop/defer_deeplink", "develop", null, -1, -2147483648));
    atlas.put("/develop/env", RouteMeta.build(RouteType.ACTIVITY, EnvActivity.class, "/develop/env", "develop", null, -1, -2147483648));
    atlas.put("/develop/log_record", RouteMeta.build(RouteType.ACTIVITY, LogRecordTestActivity.class, "/develop/log_record", "develop", null, -1, -2147483648));
    // The key "/develop/main" maps to DevelopActivity, so the class cannot be read from the last
    // path segment.
    atlas.put("/develop/main", RouteMeta.build(RouteType.ACTIVITY, DevelopActivity.class, "/develop/main", "develop", null, -1, -2147483648));
    atlas.put("/develop/paging", RouteMeta.build(RouteType.ACTIVITY, PagingTestActivity.class, "/develop/paging", "develop", null, -1, -2147483648));
    atlas.put("/develop/webpage", RouteMeta.build(RouteType.ACTIVITY, WebPageTestActivity.class, "/develop/webpage", "develop", null, -1, -2147483648));
  }
}
