/*
 * Registers three login-related activity routes in the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norronex.login.activity.LoginActivity;
import com.norronex.login.activity.PhoneAuthActivity;
import com.norronex.login.activity.PhoneCodeActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only this key has a capital letter ("loginPage"), so it is stored as "/login/loginpage". The
    // two snake_case keys match their stored paths exactly.
    atlas.put("/login/loginPage", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/loginpage", "login", null, -1, -2147483648));
    atlas.put("/login/phone_auth_activity", RouteMeta.build(RouteType.ACTIVITY, PhoneAuthActivity.class, "/login/phone_auth_activity", "login", null, -1, -2147483648));
    atlas.put("/login/phone_code_activity", RouteMeta.build(RouteType.ACTIVITY, PhoneCodeActivity.class, "/login/phone_code_activity", "login", null, -1, -2147483648));
  }
}
