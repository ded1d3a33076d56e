package app.lifecycle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.component.LifecycleComponent;
import util.CollectionUtils;

/**
 * Fans each lifecycle event out to every component currently in the set.
 */
public final class LifecycleDispatcher implements LifecycleListener {

    public final Set<LifecycleComponent<?>> listeners;

    public LifecycleDispatcher() {
        // Weak keys: a component nobody else references drops out of the set without an explicit
        // unregister call.
        listeners = Collections.newSetFromMap(new WeakHashMap<>());
    }

    @Override
    public void onStop() {
        for (LifecycleComponent<?> lifecycleComponent : CollectionUtils.snapshot(listeners)) {
            lifecycleComponent.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (LifecycleComponent<?> lifecycleComponent : CollectionUtils.snapshot(listeners)) {
            lifecycleComponent.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (LifecycleComponent<?> lifecycleComponent : CollectionUtils.snapshot(listeners)) {
            lifecycleComponent.onStart();
        }
    }
}
