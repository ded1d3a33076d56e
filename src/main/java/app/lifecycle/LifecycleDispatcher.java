/*
 * Forwards Glide's start, stop and destroy lifecycle callbacks to each Target in a weakly keyed
 * set. Targets that nothing else references can be garbage collected and leave the set without an
 * explicit removal.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public final class LifecycleDispatcher implements LifecycleListener {

    public final Set<Target<?>> listeners;

    public LifecycleDispatcher() {
        // A WeakHashMap-backed set keeps only weak references to its targets.
        listeners = Collections.newSetFromMap(new WeakHashMap<>());
    }

    @Override
    public void onStop() {
        // Iterating Util.getSnapshot rather than the live set means a target that adds or removes
        // entries during its callback does not disturb this loop.
        for (Target<?> lifecycleComponent : Util.getSnapshot(listeners)) {
            lifecycleComponent.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (Target<?> lifecycleComponent : Util.getSnapshot(listeners)) {
            lifecycleComponent.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (Target<?> lifecycleComponent : Util.getSnapshot(listeners)) {
            lifecycleComponent.onStart();
        }
    }
}
