/*
 * Fills the caller's map with seven "listen" routes, five activities and two fragments, all keyed
 * under the three-segment prefix "/listen/ui/". The group argument is still just "listen", the
 * first segment, so the "ui" level exists only in the path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norronex.listen.ui.DownloadActivity;
import com.norronex.listen.ui.DownloadDetailsActivity;
import com.norronex.listen.ui.DownloadingActivity;
import com.norronex.listen.ui.HistoryActivity;
import com.norronex.listen.ui.LikeActivity;

import java.util.Map;

import app.listen.action.HistoryCollectionFragment;
import app.listen.action.ListenFragment;

public class ARouter$$Group$$listen implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capitals ("/listen/ui/DownloadActivity"), while the stored path is
    // "/listen/ui/downloadactivity".
    atlas.put("/listen/ui/DownloadActivity", RouteMeta.build(RouteType.ACTIVITY, DownloadActivity.class, "/listen/ui/downloadactivity", "listen", null, -1, -2147483648));
    atlas.put("/listen/ui/DownloadDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, DownloadDetailsActivity.class, "/listen/ui/downloaddetailsactivity", "listen", null, -1, -2147483648));
    atlas.put("/listen/ui/DownloadingActivity", RouteMeta.build(RouteType.ACTIVITY, DownloadingActivity.class, "/listen/ui/downloadingactivity", "listen", null, -1, -2147483648));
    atlas.put("/listen/ui/HistoryActivity", RouteMeta.build(RouteType.ACTIVITY, HistoryActivity.class, "/listen/ui/historyactivity", "listen", null, -1, -2147483648));
    // The fragment classes come from the app.listen.action package, yet their keys sit under
    // "/listen/ui/" with the activities.
    atlas.put("/listen/ui/HistoryCollectionFragment", RouteMeta.build(RouteType.FRAGMENT, HistoryCollectionFragment.class, "/listen/ui/historycollectionfragment", "listen", null, -1, -2147483648));
    atlas.put("/listen/ui/LikeActivity", RouteMeta.build(RouteType.ACTIVITY, LikeActivity.class, "/listen/ui/likeactivity", "listen", null, -1, -2147483648));
    atlas.put("/listen/ui/ListenFragment", RouteMeta.build(RouteType.FRAGMENT, ListenFragment.class, "/listen/ui/listenfragment", "listen", null, -1, -2147483648));
  }
}
