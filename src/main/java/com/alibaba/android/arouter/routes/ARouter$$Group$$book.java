/*
 * Fills the caller's map with the three "book" routes: one fragment and two activities. Each key
 * keeps its capital letters, but the path stored in its metadata is all lowercase, so the two
 * strings differ for every entry here.
 */
package com.alibaba.android.arouter.routes;

import app.book.BookFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norronex.main.booklist.BookListActivity;
import com.norronex.main.ranking.BookRankActivity;

import java.util.Map;

public class ARouter$$Group$$book implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry passes null for the parameter types, -1 for the priority and -2147483648
    // (Integer.MIN_VALUE) as the last argument.
    atlas.put("/book/BookFragment", RouteMeta.build(RouteType.FRAGMENT, BookFragment.class, "/book/bookfragment", "book", null, -1, -2147483648));
    atlas.put("/book/ListActivity", RouteMeta.build(RouteType.ACTIVITY, BookListActivity.class, "/book/listactivity", "book", null, -1, -2147483648));
    atlas.put("/book/RankActivity", RouteMeta.build(RouteType.ACTIVITY, BookRankActivity.class, "/book/rankactivity", "book", null, -1, -2147483648));
  }
}
