/*
 * Adds the "fm" group's activity, fragment and provider routes to the map supplied by the caller.
 * Each key is distinct, so the order of the puts does not change the result. The provider entry
 * has the same class, path and group as the single entry in the fm provider map, which is keyed by
 * interface name instead of path.
 */
package com.alibaba.android.arouter.routes;

import app.fm.callbacks.FmRankFragment;
import app.fm.callbacks.FmChapterFragment;
import app.fm.callbacks.FmCommentFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norronex.fm.FmAddCommentActivity;
import com.norronex.fm.FmCollectionActivity;
import com.norronex.fm.FmCollectionDetailActivity;
import com.norronex.fm.FmPlayerActivity;
import com.norronex.fm.FmUnLoginUnlockDialogActivity;
import com.norronex.fm.FmUnlockActivity;
import com.norronex.fm.provider.FmProvider;

import gift.GiftDialogFragment;

import app.rank.RankDialogFragment;

import java.util.Map;

/**
 * Group "fm" has twelve routes.
 */
public class ARouter$$Group$$fm implements IRouteGroup {
  /**
   * The method only writes to atlas. A null map throws NullPointerException at the first put, and
   * a map that already holds one of these keys has that value replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fm/FmAddCommentActivity", RouteMeta.build(RouteType.ACTIVITY, FmAddCommentActivity.class, "/fm/fmaddcommentactivity", "fm", null, -1, -2147483648));
    atlas.put("/fm/FmChapterFragment", RouteMeta.build(RouteType.FRAGMENT, FmChapterFragment.class, "/fm/fmchapterfragment", "fm", null, -1, -2147483648));
    atlas.put("/fm/FmCollectionActivity", RouteMeta.build(RouteType.ACTIVITY, FmCollectionActivity.class, "/fm/fmcollectionactivity", "fm", null, -1, -2147483648));
    atlas.put("/fm/FmCollectionDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FmCollectionDetailActivity.class, "/fm/fmcollectiondetailactivity", "fm", null, -1, -2147483648));
    atlas.put("/fm/FmCommentFragment", RouteMeta.build(RouteType.FRAGMENT, FmCommentFragment.class, "/fm/fmcommentfragment", "fm", null, -1, -2147483648));
    atlas.put("/fm/FmPlayerActivity", RouteMeta.build(RouteType.ACTIVITY, FmPlayerActivity.class, "/fm/fmplayeractivity", "fm", null, -1, -2147483648));
    atlas.put("/fm/FmRankFragment", RouteMeta.build(RouteType.FRAGMENT, FmRankFragment.class, "/fm/fmrankfragment", "fm", null, -1, -2147483648));
    atlas.put("/fm/FmUnLoginUnlockDialogActivity", RouteMeta.build(RouteType.ACTIVITY, FmUnLoginUnlockDialogActivity.class, "/fm/fmunloginunlockdialogactivity", "fm", null, -1, -2147483648));
    atlas.put("/fm/FmUnlockActivity", RouteMeta.build(RouteType.ACTIVITY, FmUnlockActivity.class, "/fm/fmunlockactivity", "fm", null, -1, -2147483648));
    // Fragment routes here take their classes from several packages, such as gift and app.rank,
    // while every key stays under "/fm/".
    atlas.put("/fm/GiftDialogFragment", RouteMeta.build(RouteType.FRAGMENT, GiftDialogFragment.class, "/fm/giftdialogfragment", "fm", null, -1, -2147483648));
    atlas.put("/fm/RankDialogFragment", RouteMeta.build(RouteType.FRAGMENT, RankDialogFragment.class, "/fm/rankdialogfragment", "fm", null, -1, -2147483648));
    // The provider route is the only one in this group with an all-lowercase key, so its key and
    // stored path are the same string.
    atlas.put("/fm/provider", RouteMeta.build(RouteType.PROVIDER, FmProvider.class, "/fm/provider", "fm", null, -1, -2147483648));
  }
}
