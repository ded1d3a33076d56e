package util;

import java.util.concurrent.Executor;

public final class Executors {
    /** Runs each task at once on the calling thread. */
    public static final Executor DIRECT = Runnable::run;
}
