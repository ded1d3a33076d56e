/*
 * Process-wide static tables shared by the router: route groups and routes keyed by path strings,
 * providers keyed by class, and interceptor classes and instances. Every field is a mutable
 * static, so all callers see the same contents.
 */
package router;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.base.UniqueKeyTreeMap;

public class RouterRegistry {
    public static Map<String, Class<? extends IRouteGroup>> routeGroups = new HashMap<>();
    public static Map<String, RouteMeta> routes = new HashMap<>();
    public static Map<Class, IProvider> providers = new HashMap<>();
    public static Map<String, RouteMeta> allRoutes = new HashMap<>();
    /**
     * Keyed by interceptor priority; the map is built with a format string that reports a priority
     * claimed by more than one interceptor.
     */
    public static Map<Integer, Class<? extends IInterceptor>> interceptorClasses = new UniqueKeyTreeMap<>("More than one interceptors use same priority [%s]");
    public static List<IInterceptor> interceptors = new ArrayList<>();
}
