/*
 * Eagerly created singleton whose getInstance always returns the same object. onAppNotResponding
 * only forwards the watchdog's ANRError to EnjoyApplication.logEvent and never rethrows it.
 */
package unnamed;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.lornelio.music.EnjoyApplication;

/**
 * Hands each hang the watchdog sees to the crash log instead of crashing the app.
 */
public final class AppEventListenerImpl implements ANRWatchDog.ANRListener {
    private static final AppEventListenerImpl INSTANCE = new AppEventListenerImpl();

    private AppEventListenerImpl() {
    }

    public static AppEventListenerImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAppNotResponding(ANRError error) {
        EnjoyApplication.logEvent(error);
    }
}
