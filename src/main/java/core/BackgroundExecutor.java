package core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where the components hand their background work: one daemon thread, so tasks run in the order
 * they were handed in.
 */
public final class BackgroundExecutor {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mundo-background");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundExecutor() {
    }
}
