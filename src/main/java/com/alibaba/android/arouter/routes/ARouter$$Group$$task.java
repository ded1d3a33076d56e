/*
 * Registers the "task" group in the caller's map: three activity routes and one fragment route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norronex.main.pop.InputInviteCodeDialogActivity;
import com.norronex.main.pop.InvitedFollowUserDialogActivity;
import com.norronex.main.signin.SignInActivity;

import java.util.Map;

import app.task.TaskFragment;

public class ARouter$$Group$$task implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Dialog keys such as "/task/InputInviteCodeDialog" drop the "Activity" suffix of their class,
    // yet they are still recorded with type ACTIVITY, not FRAGMENT.
    atlas.put("/task/InputInviteCodeDialog", RouteMeta.build(RouteType.ACTIVITY, InputInviteCodeDialogActivity.class, "/task/inputinvitecodedialog", "task", null, -1, -2147483648));
    atlas.put("/task/InvitedFollowUserDialog", RouteMeta.build(RouteType.ACTIVITY, InvitedFollowUserDialogActivity.class, "/task/invitedfollowuserdialog", "task", null, -1, -2147483648));
    atlas.put("/task/SignInActivity", RouteMeta.build(RouteType.ACTIVITY, SignInActivity.class, "/task/signinactivity", "task", null, -1, -2147483648));
    atlas.put("/task/TaskFragment", RouteMeta.build(RouteType.FRAGMENT, TaskFragment.class, "/task/taskfragment", "task", null, -1, -2147483648));
  }
}
