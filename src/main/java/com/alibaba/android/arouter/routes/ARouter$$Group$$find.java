/*
 * Registers the "find" group in the caller's map: one activity and two fragments. Each is keyed by
 * a mixed-case path, and a lowercase copy of that path is stored in its metadata.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norronex.main.book.detail.CategoryDetailActivity;

import app.find.viewmodel.ChannelFragment;

import java.util.Map;

import app.main.MainFragment;

public class ARouter$$Group$$find implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group comes from the path's first segment, not from the class's package. This activity's
    // import is from a book-detail package, yet it sits in "find".
    atlas.put("/find/CategoryDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CategoryDetailActivity.class, "/find/categorydetailactivity", "find", null, -1, -2147483648));
    atlas.put("/find/ChannelFragment", RouteMeta.build(RouteType.FRAGMENT, ChannelFragment.class, "/find/channelfragment", "find", null, -1, -2147483648));
    atlas.put("/find/MainFragment", RouteMeta.build(RouteType.FRAGMENT, MainFragment.class, "/find/mainfragment", "find", null, -1, -2147483648));
  }
}
