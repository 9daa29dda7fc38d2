package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Singleton that tracks a current and a next callback, holds each weakly, and posts timeouts on
 * the main looper.
 */
public class TimedCallbackScheduler {

    private ScheduledRecord current;
    private ScheduledRecord next;
    private final Handler handler;
    private static TimedCallbackScheduler instance;

    public static TimedCallbackScheduler getInstance() {
        if (null == instance) {
            instance = new TimedCallbackScheduler();
        }
        return instance;
    }

    private TimedCallbackScheduler() {
        handler = new Handler(Looper.getMainLooper(), new TimeoutHandlerCallback(this));
    }

    /**
     * Guards current and next; timeout messages run on the main looper and take this same lock.
     */
    private final Object lock = new Object();

    public void show(Callback2 callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                callback.onShown();
            }
            if (isNext(callback)) {
                callback.onShown();
            }
        }
    }

    /**
     * Only the current callback can be dismissed; dismissing it promotes next, if there is one.
     */
    public void dismiss(Callback2 callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                current = null;
                if (next != null) {
                    showNext();
                }
            }
        }
    }

    public void pause(Callback2 callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void cancel(Callback2 callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void resume(Callback2 callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(current);
            }
        }
    }

    /**
     * A next callback that was already collected is dropped, leaving no current one.
     */
    private void showNext() {
        final ScheduledRecord callback2 = next;
        next = null;
        if (callback2 != null) {
            current = callback2;
            Callback2 c = callback2.callbackRef.get();
            if (c != null) {
                c.onShown();
            } else {
                // Callback has been garbage collected
                current = null;
            }
        }
    }

    // 如果返回true，表示这次通知的对象还在
    // Despite its name this reports a dismissal; only a timeout comes here.
    private boolean notifyShown(ScheduledRecord callback2) {
        final Callback2 callback = callback2.callbackRef.get();
        boolean h = false;
        if (callback != null) {
            callback.onDismissed();
            h = true;
        }
        return h;
    }

    /**
     * The weak reference never keeps a callback alive; matches compares by identity, and null
     * never matches.
     */
    static class ScheduledRecord {
        private WeakReference<Callback2> callbackRef;
        private int durationMs;

        boolean matches(Callback2 callback) {
            return (callback != null && callbackRef.get() == callback);
        }
    }

    public interface Callback2 {
        void onShown(); void onDismissed();
    }

    private boolean isCurrent(Callback2 callback) {
        return (current != null && current.matches(callback));
    }

    private boolean isNext(Callback2 callback) {
        return (next != null && next.matches(callback));
    }

    /**
     * Any earlier timeout for this record is removed first, so one at most is pending. Delay is
     * 2750 ms when durationMs is 0, else 1500 ms whatever its value.
     */
    private void scheduleTimeout(ScheduledRecord scheduledRecord) {
        handler.removeCallbacksAndMessages(scheduledRecord);
        handler.sendMessageDelayed(Message.obtain(handler, 0, scheduledRecord),
                scheduledRecord.durationMs == 0 ? 2750 : 1500);
    }

    /**
     * Timeouts for records that are no longer current or next are ignored.
     */
    void handleTimeout(ScheduledRecord scheduledRecord) {
        synchronized (lock) {
            if (current == scheduledRecord || next == scheduledRecord) {
                notifyShown(scheduledRecord);
            }
        }
    }
}
