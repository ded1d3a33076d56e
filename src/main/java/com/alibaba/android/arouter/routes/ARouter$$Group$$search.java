/*
 * Adds two "search" routes to the caller's map: an activity and a fragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norronex.main.search.SearchActivity;

import java.util.Map;

import app.search.SearchFragment;

public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/search/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/search/searchactivity", "search", null, -1, -2147483648));
    // The fragment class comes from app.search and the activity from com.norronex.main.search;
    // only the shared "/search/" key prefix ties them together.
    atlas.put("/search/SearchFragment", RouteMeta.build(RouteType.FRAGMENT, SearchFragment.class, "/search/searchfragment", "search", null, -1, -2147483648));
  }
}
