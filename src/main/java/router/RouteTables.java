package router;

import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$fm;

import java.util.Map;
import java.util.TreeMap;

/**
 * Registers the route tables with ARouter. ARouter finds its root indexes by scanning the APK's dex
 * files (or through the build plugin's injected list); where neither is there, load() hands every
 * group of the root indexes to ARouter's public LogisticsCenter.addRouteGroupDynamic. Call it before
 * ARouter.init, so that init already finds the library's interceptor service at
 * /arouter/service/interceptor.
 */
public final class RouteTables {
    private static final String TAG = "RouteTables";
    private static final String GROUP_PREFIX = "com.alibaba.android.arouter.routes.ARouter$$Group$$";

    public static synchronized void load() {
        Map<String, Class<? extends IRouteGroup>> groups = new TreeMap<>();
        // The library's own root (group "arouter": the interceptor and autowired services) and the
        // app's modules.
        IRouteRoot[] roots = {new ARouter$$Root$$arouterapi(), new ARouter$$Root$$app(), new ARouter$$Root$$fm()};
        for (IRouteRoot root : roots) {
            root.loadInto(groups);
        }
        for (Map.Entry<String, Class<? extends IRouteGroup>> entry : groups.entrySet()) {
            try {
                LogisticsCenter.addRouteGroupDynamic(entry.getKey(), entry.getValue().getConstructor().newInstance());
            } catch (Exception e) {
                Log.e(TAG, "route group " + entry.getKey() + " failed to load", e);
            }
        }
    }

    /**
     * Puts the table class of a group into a root index, looked up by the name ARouter gives it.
     */
    public static void putGroup(Map<String, Class<? extends IRouteGroup>> routes, String group) {
        try {
            routes.put(group, Class.forName(GROUP_PREFIX + group).asSubclass(IRouteGroup.class));
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "route group " + group + " is not in the build");
        }
    }
}
