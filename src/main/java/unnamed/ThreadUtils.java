/*
 * Background work goes to one process-wide cached pool, and main-thread work goes to a Handler on
 * the main Looper, which runs posted tasks in the order they were posted.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a shared background pool, or later on the main thread.
 */
public class ThreadUtils {
    /**
     * A cached pool makes new threads when none are idle and reuses idle ones, so tasks never
     * queue behind each other.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * After a shutdown, the next application started in this process (as a test host does) gets a
     * new pool.
     */
    public static synchronized void execute(Runnable task) {
        // execute and shutdown are synchronized on the class, so the pool cannot be swapped out
        // between this check and the execute call.
        if (executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(task);
    }

    public static void postToMain(Runnable task) {
        mainHandler.post(task);
    }

    /**
     * Runs the task on the main thread after delayMillis.
     */
    public static void postDelayed(Runnable task, int delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /**
     * Lets running tasks finish.
     */
    public static synchronized void shutdown() {
        executor.shutdown();
    }
}
