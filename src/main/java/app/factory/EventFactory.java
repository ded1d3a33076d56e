/*
 * Wraps an event code and source Bundle in a BundleBuilder, passes one name/position pair to its
 * put call, and returns the builder.
 */
package app.factory;

import app.bundle.BundleBuilder;

import android.os.Bundle;

public final class EventFactory {
    public static BundleBuilder create(int code, Bundle source, String pageinfoName, String position) {
        BundleBuilder builder = new BundleBuilder(code, source);
        builder.put(pageinfoName, position);
        return builder;
    }

}
