package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a shared background pool, or later on the main thread.
 */
public class ThreadUtils {
    private static ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable task) {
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
     * Lets running tasks finish; later tasks go to a new pool, for a host that creates the
     * application again in the same process (as the test runner does).
     */
    public static void shutdown() {
        executor.shutdown();
        executor = Executors.newCachedThreadPool();
    }
}
