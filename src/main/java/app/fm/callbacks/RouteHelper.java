/*
 * Builds a route for the given path with one long extra under the key, then navigates to it.
 */
package app.fm.callbacks;

import router.Router;

public final class RouteHelper {
    public static final void navigate(String path, String key, long val) {
        Router.getInstance().build(path).withLong(key, val).navigation();
    }
}
