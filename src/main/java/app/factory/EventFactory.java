package app.factory;

import app.bundle.BundleBuilder;

import source.EventSource;

public final class EventFactory {
    /**
     * Builder with the code and source, plus position stored under pageinfoName.
     */
    public static BundleBuilder create(int code, EventSource source, String pageinfoName, String position) {
        BundleBuilder builder = new BundleBuilder(code, source);
        builder.put(pageinfoName, position);
        return builder;
    }

}
