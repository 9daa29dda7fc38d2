// Stand-in for the crash-reporting SDK's start-up entry and logger (the SDK is served by no
// registry): init starts the ExceptionLogger kit, getLogger writes to logcat.
package unnamed;

import android.content.Context;
import android.util.Log;

public class LogProvider {
    private static final Logger logger = new Logger();

    public static void init(Context context, ExceptionLogger kit) {
        kit.start(context.getApplicationContext());
    }

    public static Logger getLogger() {
        return logger;
    }

    public static class Logger {
        public void debug(String tag, String message) {
            Log.d(tag, message);
        }
    }
}
