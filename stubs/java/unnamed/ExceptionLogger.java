// Stand-in for the crash-reporting SDK's kit (the SDK is served by no registry). It keeps what the
// app reports on the device: each logged throwable becomes a CrashReport and a text report file
// <id>.cls under files/crash-reports, with the user and the custom keys set so far; a line per
// throwable goes to the log that the next report carries.
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.util.Log;

import com.google.protobuf.ByteString;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Each throwable goes through record, which copies the log before adding the throwable's own line,
 * so a CrashReport carries the earlier lines but not its own. Only the latest report is kept, and
 * getReport returns it. The static keys map has its own lock, and the instance methods lock the
 * object. getLogBytes joins the entries as lines of timestamp, a space and the message, and gives
 * null when the log is empty; clearLog empties it.
 */
public class ExceptionLogger implements ReportProvider, RawLogSource {
    private static final String TAG = "ExceptionLogger";

    private static final Map<String, String> keys = new TreeMap<>();
    private static ExceptionLogger kit;

    private Context context;
    private File reportDir;
    private final List<LogEntry> log = new ArrayList<>();
    private CrashReport lastReport;

    void start(Context context) {
        this.context = context;
        reportDir = new File(context.getFilesDir(), "crash-reports");
        reportDir.mkdirs();
        kit = this;
    }

    public static void setUserId(String id) {
        setString("user_id", id);
    }

    public static void setUserName(String name) {
        setString("user_name", name);
    }

    public static void setString(String key, String value) {
        synchronized (keys) {
            keys.put(key, value);
        }
    }

    /**
     * Before LogProvider.init the throwable only reaches logcat.
     */
    public static void logException(Throwable throwable) {
        Log.w(TAG, "reported", throwable);
        ExceptionLogger current = kit;
        if (current != null) {
            current.record(throwable);
        }
    }

    private synchronized void record(Throwable throwable) {
        CrashReport report = new CrashReport();
        report.timestamp = System.currentTimeMillis();
        report.header = new ReportHeader();
        report.header.name = throwable.getClass().getName();
        report.header.message = throwable.getMessage();
        report.threads = new ThreadInfo[]{threadOf(Thread.currentThread(), throwable)};
        report.binaryImages = new BinaryImageInfo[0];
        report.logs = log.toArray(new LogEntry[log.size()]);
        report.device = deviceInfo();
        lastReport = report;

        LogEntry line = new LogEntry();
        line.timestamp = report.timestamp;
        line.message = report.header.name + ": " + report.header.message;
        log.add(line);

        write(report, throwable);
    }

    private static ThreadInfo threadOf(Thread thread, Throwable throwable) {
        ThreadInfo info = new ThreadInfo();
        info.name = thread.getName();
        StackTraceElement[] stack = throwable.getStackTrace();
        info.frames = new ThreadInfo.FrameInfo[stack.length];
        for (int i = 0; i < stack.length; i++) {
            ThreadInfo.FrameInfo frame = new ThreadInfo.FrameInfo();
            frame.symbol = stack[i].getClassName() + "." + stack[i].getMethodName();
            frame.file = stack[i].getFileName();
            frame.offset = stack[i].getLineNumber();
            info.frames[i] = frame;
        }
        return info;
    }

    private DeviceInfo deviceInfo() {
        DeviceInfo device = new DeviceInfo();
        Runtime runtime = Runtime.getRuntime();
        device.cpuCount = runtime.availableProcessors();
        device.memoryTotal = runtime.maxMemory();
        device.memoryAvailable = runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory();
        StatFs stat = new StatFs(context.getFilesDir().getPath());
        device.diskTotal = stat.getTotalBytes();
        device.diskAvailable = stat.getAvailableBytes();
        device.emulator = Build.FINGERPRINT.startsWith("generic");
        device.orientation = context.getResources().getConfiguration().orientation;
        return device;
    }

    private void write(CrashReport report, Throwable throwable) {
        File file = new File(reportDir, UUID.randomUUID().toString().replace("-", "") + ".cls");
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            out.println("time: " + report.timestamp);
            out.println("installation_id: " + new InstallationIdProvider().getValue(context));
            synchronized (keys) {
                for (Map.Entry<String, String> entry : keys.entrySet()) {
                    out.println(entry.getKey() + ": " + entry.getValue());
                }
            }
            throwable.printStackTrace(out);
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + file, e);
        }
    }

    @Override
    public synchronized CrashReport getReport() {
        return lastReport;
    }

    @Override
    public synchronized ByteString getLogBytes() {
        if (log.isEmpty()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (LogEntry entry : log) {
            text.append(entry.timestamp).append(' ').append(entry.message).append('\n');
        }
        return ByteString.copyFromUtf8(text.toString());
    }

    @Override
    public synchronized void clearLog() {
        log.clear();
    }
}
