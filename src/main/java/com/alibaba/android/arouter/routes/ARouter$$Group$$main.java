/*
 * Adds the four activity routes of the "main" group to the caller's map. Three of them are dialog
 * activity classes, and each is keyed by a mixed-case path with a lowercase stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norronex.main.MainActivity;
import com.norronex.main.language.LanguageDialogActivity;
import com.norronex.main.pop.InvitationDialogActivity;
import com.norronex.main.pop.PromoteDialogActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/InvitationDialogActivity", RouteMeta.build(RouteType.ACTIVITY, InvitationDialogActivity.class, "/main/invitationdialogactivity", "main", null, -1, -2147483648));
    // "/main/LanguageActivity" points to LanguageDialogActivity, while "/mine/LanguageActivity" in
    // the mine group points to a different LanguageActivity class. The two keys differ only in
    // their group segment, so both can sit in one map.
    atlas.put("/main/LanguageActivity", RouteMeta.build(RouteType.ACTIVITY, LanguageDialogActivity.class, "/main/languageactivity", "main", null, -1, -2147483648));
    atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainactivity", "main", null, -1, -2147483648));
    atlas.put("/main/PromoteDialogActivity", RouteMeta.build(RouteType.ACTIVITY, PromoteDialogActivity.class, "/main/promotedialogactivity", "main", null, -1, -2147483648));
  }
}
