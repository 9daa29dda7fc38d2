/*
 * Tracks up to two TimedCallback records, a current one and a next one, and drives timeouts
 * through one main-looper Handler. Callers are identified by their callback object, and each
 * public method acts only when that callback matches a held record, all under one lock. Dismissing
 * the current record promotes the next and calls its onShown. scheduleTimeout posts delayed
 * messages that carry the record as their object, and handleTimeout calls onDismissed for a record
 * still held.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class TimedCallbackScheduler {

    /**
     * Record whose callback is on display; dismiss, pause, cancel and resume act only on this
     * slot.
     */
    private ScheduledRecord current;
    /**
     * Record waiting for showNext to promote it once the current record is dismissed.
     */
    private ScheduledRecord next;
    private final Handler handler;
    private static TimedCallbackScheduler instance;

    /**
     * Lazily creates the single instance on the first call; later calls return that same object.
     */
    public static TimedCallbackScheduler getInstance() {
        if (null == instance) {
            instance = new TimedCallbackScheduler();
        }
        return instance;
    }

    private TimedCallbackScheduler() {
        // Bound to the main looper, so timeout messages are handled on the UI thread whichever
        // thread creates the scheduler.
        handler = new Handler(Looper.getMainLooper(), new TimeoutHandlerCallback(this));
    }

    private final Object lock = new Object();

    public void show(TimedCallback callback) {
        synchronized (lock) {
            // Calls onShown for a callback held by current and again for one held by next; neither
            // slot changes.
            if (isCurrent(callback)) {
                callback.onShown();
            }
            if (isNext(callback)) {
                callback.onShown();
            }
        }
    }

    public void dismiss(TimedCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                current = null;
                // Promotion happens only when the dismissed callback was current; dismissing a
                // callback held only in next leaves next in place.
                if (next != null) {
                    showNext();
                }
            }
        }
    }

    public void pause(TimedCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                // Messages carry the record as their object, so using it as the token removes only
                // this record's pending timeout.
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void cancel(TimedCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void resume(TimedCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                // Reposts the full delay from scheduleTimeout, not any time left before the pause.
                scheduleTimeout(current);
            }
        }
    }

    private void showNext() {
        final ScheduledRecord record = next;
        // Next is cleared before the callback is read, so a collected callback leaves both slots
        // empty.
        next = null;
        if (record != null) {
            current = record;
            TimedCallback callback = record.callbackRef.get();
            if (callback != null) {
                callback.onShown();
            } else {
                // Callback has been garbage collected
                current = null;
            }
        }
    }

    // 如果返回true，表示这次通知的对象还在
    private boolean notifyDismissed(ScheduledRecord record) {
        // The weak reference returns null once the callback is collected; then onDismissed is
        // skipped and false is returned.
        final TimedCallback callback = record.callbackRef.get();
        boolean notified = false;
        if (callback != null) {
            callback.onDismissed();
            notified = true;
        }
        return notified;
    }

    /**
     * Holds its callback weakly, so a pending record does not keep that callback reachable.
     */
    static class ScheduledRecord {
        private WeakReference<TimedCallback> callbackRef;
        private int durationMs;

        boolean matches(TimedCallback callback) {
            // A null argument never matches, even when the cleared reference would also return
            // null.
            return (callback != null && callbackRef.get() == callback);
        }
    }

    public interface TimedCallback {
        void onShown(); void onDismissed();
    }

    private boolean isCurrent(TimedCallback callback) {
        return (current != null && current.matches(callback));
    }

    private boolean isNext(TimedCallback callback) {
        return (next != null && next.matches(callback));
    }

    private void scheduleTimeout(ScheduledRecord scheduledRecord) {
        // Removing first keeps at most one pending timeout per record. A durationMs of 0 waits
        // 2750 ms, and any other value, such as 5000, waits 1500 ms.
        handler.removeCallbacksAndMessages(scheduledRecord);
        handler.sendMessageDelayed(Message.obtain(handler, 0, scheduledRecord),
                scheduledRecord.durationMs == 0 ? 2750 : 1500);
    }

    void handleTimeout(ScheduledRecord scheduledRecord) {
        synchronized (lock) {
            // Identity check: a record already replaced or dismissed gets no onDismissed, and
            // neither slot is cleared here.
            if (current == scheduledRecord || next == scheduledRecord) {
                notifyDismissed(scheduledRecord);
            }
        }
    }
}
