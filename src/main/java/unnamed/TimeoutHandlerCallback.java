/*
 * Routes messages from a Handler built with this callback back to the scheduler, so that
 * handleTimeout runs on that Handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class TimeoutHandlerCallback implements Handler.Callback {
    final TimedCallbackScheduler scheduler;

    TimeoutHandlerCallback(TimedCallbackScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override public boolean handleMessage(Message message) {
        boolean handled = true;
        // Only what 0 is handled, the code TimedCallbackScheduler posts; returning false lets the
        // Handler process other codes itself.
        switch (message.what) {
            case 0:
                // A message with what 0 must carry a ScheduledRecord in obj, or this cast throws.
                scheduler.handleTimeout((TimedCallbackScheduler.ScheduledRecord) message.obj);
                break;

            default:
                handled = false;
                break;
        }
        return handled;
    }
}
