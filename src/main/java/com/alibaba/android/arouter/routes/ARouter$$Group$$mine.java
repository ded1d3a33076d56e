/*
 * Registers thirteen "mine" routes in the caller's map: nine activities and four fragments drawn
 * from several packages. Each key keeps its mixed case and the metadata holds the same path
 * lowercased. String keys compare with equals, which is case-sensitive, so "/mine/AboutActivity"
 * and "/mine/aboutactivity" would be different keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norronex.about.AboutActivity;
import com.norronex.edit.EditPersonActivity;
import com.norronex.language.LanguageActivity;
import com.norronex.message.MessageActivity;
import com.norronex.personalcenter.PersonalCenterActivity;
import com.norronex.personalcenter.PersonalCenterFragment;
import com.norronex.staruser.StarUserActivity;
import com.norronex.staruser.StarUserFragment;
import com.norronex.wallet.CoinIntroDialogActivity;
import com.norronex.wallet.MyWalletActivity;
import com.norronex.wallet.exchange.ExchangeActivity;

import java.util.Map;

import app.staruser.StarUserListFragment;

import com.norronex.mine2.MineFragment;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/AboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/mine/aboutactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/CoinIntroDialogActivity", RouteMeta.build(RouteType.ACTIVITY, CoinIntroDialogActivity.class, "/mine/coinintrodialogactivity", "mine", null, -1, -2147483648));
    // The map holds the key as spelled here, "/mine/EXCEANGEActivity", stored lowercase as
    // "/mine/exceangeactivity". It leads to ExchangeActivity, so the key spelling, not the class
    // name, is what matches.
    atlas.put("/mine/EXCEANGEActivity", RouteMeta.build(RouteType.ACTIVITY, ExchangeActivity.class, "/mine/exceangeactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/LanguageActivity", RouteMeta.build(RouteType.ACTIVITY, LanguageActivity.class, "/mine/languageactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/MessageActivity", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/mine/messageactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/MineFragment", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/mine/minefragment", "mine", null, -1, -2147483648));
    atlas.put("/mine/MyWalletActivity", RouteMeta.build(RouteType.ACTIVITY, MyWalletActivity.class, "/mine/mywalletactivity", "mine", null, -1, -2147483648));
    // The key "/mine/PersonActivity" leads to EditPersonActivity, another route whose path and
    // class name differ.
    atlas.put("/mine/PersonActivity", RouteMeta.build(RouteType.ACTIVITY, EditPersonActivity.class, "/mine/personactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/PersonalCenterActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalCenterActivity.class, "/mine/personalcenteractivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/PersonalCenterFragment", RouteMeta.build(RouteType.FRAGMENT, PersonalCenterFragment.class, "/mine/personalcenterfragment", "mine", null, -1, -2147483648));
    atlas.put("/mine/StarUserActivity", RouteMeta.build(RouteType.ACTIVITY, StarUserActivity.class, "/mine/staruseractivity", "mine", null, -1, -2147483648));
    // Activity and fragment routes for one feature, such as StarUserActivity and StarUserFragment,
    // each get their own key, route type and stored path.
    atlas.put("/mine/StarUserFragment", RouteMeta.build(RouteType.FRAGMENT, StarUserFragment.class, "/mine/staruserfragment", "mine", null, -1, -2147483648));
    atlas.put("/mine/StarUserListFragment", RouteMeta.build(RouteType.FRAGMENT, StarUserListFragment.class, "/mine/staruserlistfragment", "mine", null, -1, -2147483648));
  }
}
