/*
 * Serializes crash-session and event data straight into a CodedOutputStream as protobuf fields,
 * without generated message classes. Each nested message is written as a length-delimited tag,
 * then a varint byte count from a matching sizeOf method, then the fields themselves. Each sizeOf
 * method must therefore add exactly the bytes its write method emits. writeEvent stores the
 * crashed thread's stack, the other threads, their stacks and the process state in instance fields
 * before sizing, and the private thread, exception and frame helpers read them from there.
 * Exception causes nest up to eight levels deep; anything beyond that is only counted.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;
import java.util.Map;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

/**
 * Encodes session and event data as length-delimited protobuf fields
 * using a {@link CodedOutputStream}.
 */
class CrashReportEncoder {
    /**
     * Single UTF-8 byte "0". As a bytes field it costs 3 bytes (tag, length 1, payload), so the
     * fixed block in sizeOfIdentity totals 3 + 3 + 2 = 8 bytes.
     */
    private static final ByteString ZERO_ID = ByteString.copyFromUtf8("0");

    private final Context context;
    /**
     * Encoded once here and written as field 3 of the user block that closes every threads
     * message.
     */
    private final ByteString sessionIdBytes;
    /**
     * Installation ID with every '-' removed, or null when none was given. Null drops field 4 from
     * the user block in both sizeOfUserInfo and writeThreads.
     */
    private final ByteString installationIdBytes;
    /**
     * Deepest cause level written as a nested message. The top exception is depth 1, so at most
     * eight exceptions of a chain are nested and the rest are only counted in field 7.
     */
    private final int maxCauseDepth = 8;
    /**
     * Per-event state set at the start of writeEvent and read by the sizing and writing helpers;
     * concurrent writeEvent calls on one instance would overwrite each other's state.
     */
    private ActivityManager.RunningAppProcessInfo runningProcess;
    /**
     * Stack for each entry of threads at the same index. It needs at least threads.length entries,
     * because both passes call get(i) for each thread.
     */
    private List<StackTraceElement[]> threadStacks;
    /**
     * Stack written for the crashed thread, used instead of reading one from the Thread object.
     */
    private StackTraceElement[] stackTrace;
    private Thread[] threads;

    public CrashReportEncoder(Context context, String installationId, String sessionId) {
        this.context = context;
        sessionIdBytes = ByteString.copyFromUtf8(sessionId);
        // Example: "ab-cd-ef" becomes "abcdef". A null ID leaves the field null rather than
        // encoding an empty string.
        installationIdBytes = installationId == null ? null : ByteString.copyFromUtf8(installationId.replace("-",""));
    }

    /**
     * Writes three top-level scalar fields with no enclosing length prefix, so nothing needs
     * sizing first.
     */
    public void writeMetadata(CodedOutputStream writer, String kitVersion, String apiKey, long timestamp) throws Exception {
        writer.writeBytes(1, ByteString.copyFromUtf8(apiKey));
        writer.writeBytes(2, ByteString.copyFromUtf8(kitVersion));
        writer.writeUInt64(3, timestamp);
    }

    public void writeSession(CodedOutputStream writer, String uuid, String appIdentifier, String appBuild, String appVersion, int appDeveloperState) throws Exception {
        ByteString uuidBytes = ByteString.copyFromUtf8(uuid);
        ByteString appIdentifierBytes = ByteString.copyFromUtf8(appIdentifier);
        ByteString appBuildBytes = ByteString.copyFromUtf8(appBuild);
        ByteString appVersionBytes = ByteString.copyFromUtf8(appVersion);

        // Field 7, wire type 2 (length-delimited): the tag byte is (7 << 3) | 2 = 58. It is
        // followed by the body length that sizeOfSession computes from the same four byte strings.
        writer.writeTag(7, 2);
        writer.writeRawVarint32(sizeOfSession(uuidBytes, appIdentifierBytes, appBuildBytes, appVersionBytes,
                appDeveloperState));

        writer.writeBytes(1, uuidBytes);
        writer.writeBytes(2, appIdentifierBytes);
        writer.writeBytes(3, appBuildBytes);

        // Nested field 5 holds only the installation identifier. The provider is queried
        // separately for the length and for the value, so both calls must return the same string
        // for the prefix to match.
        writer.writeTag(5, 2);
        writer.writeRawVarint32(sizeOfAppIdentifier());
        writer.writeBytes(1, ByteString.copyFromUtf8(new InstallationIdProvider().getValue(context)));

        writer.writeBytes(6, appVersionBytes);

        // Enums go out as varints, so a value from 0 to 127 takes one byte after the tag.
        writer.writeEnum(10, appDeveloperState);
    }

    /**
     * OS block in field 8. Field 1 is always the constant 3 and field 4 is the rooted flag.
     */
    public void writeOsInfo(CodedOutputStream writer, boolean osIsRooted) throws Exception {
        ByteString osVersion = ByteString.copyFromUtf8(Build.VERSION.RELEASE);
        ByteString osBuildVersion = ByteString.copyFromUtf8(Build.VERSION.CODENAME);

        writer.writeTag(8, 2);
        writer.writeRawVarint32(sizeOfOsInfo(osVersion, osBuildVersion, osIsRooted));

        writer.writeEnum(1, 3);
        writer.writeBytes(2, osVersion);
        writer.writeBytes(3, osBuildVersion);
        writer.writeBool(4, osIsRooted);
    }

    public void writeDeviceInfo(
            CodedOutputStream writer,
            String manufacturer,
            int cpuTabletType,
            String model,
            int availableProcessors,
            long totalMemoryBytes,
            long availableDiskBytes,
            boolean onTablet,
            Map<AttributeKey.AttributeKeyEntry, String> deviceState,
            int currentTabletState,
            String osArch,
            String modelClass) throws Exception {
        // The manufacturer has no null handling and always becomes field 1.
        ByteString manufacturerBytes = ByteString.copyFromUtf8(manufacturer);
        // model, modelClass and osArch may be null. toBytesOrNull keeps them null so the size pass
        // can leave them out.
        ByteString modelBytes = toBytesOrNull(model);
        ByteString modelClassBytes = toBytesOrNull(modelClass);
        ByteString osArchBytes = toBytesOrNull(osArch);

        // Field 9 opens the device block; its length must be known before any inner field is
        // written, hence the full size pass first.
        writer.writeTag(9, 2);

        writer.writeRawVarint32(sizeOfDeviceInfo(cpuTabletType,
                manufacturerBytes,
                modelBytes,
                availableProcessors,
                totalMemoryBytes,
                availableDiskBytes,
                onTablet,
                deviceState,
                currentTabletState,
                osArchBytes,
                modelClassBytes));

        writer.writeBytes(1, manufacturerBytes);
        writer.writeEnum(3, cpuTabletType);
        // Tests the String rather than modelBytes. The two are null together because toBytesOrNull
        // maps null to null, so the write matches the size pass.
        if (model != null) {
            writer.writeBytes(4, modelBytes);
        }
        // CodedOutputStream writes scalar fields even when they hold zero or false, so the size
        // methods count them unconditionally too.
        writer.writeUInt32(5, availableProcessors);
        writer.writeUInt64(6, totalMemoryBytes);
        writer.writeUInt64(7, availableDiskBytes);
        writer.writeBool(10, onTablet);

        // Each state entry becomes its own nested field 11 message (enum key index, string value),
        // prefixed with that entry's size. Both passes walk the same map, so iteration order does
        // not change the total.
        for (Map.Entry<AttributeKey.AttributeKeyEntry, String> entry : deviceState.entrySet()) {
            writer.writeTag(11, 2);
            writer.writeRawVarint32(sizeOfAttribute(entry.getKey(), entry.getValue()));

            writer.writeEnum(1, entry.getKey().index);
            writer.writeBytes(2, ByteString.copyFromUtf8(entry.getValue()));
        }

        writer.writeUInt32(12, currentTabletState);

        if (osArch != null) {
            writer.writeBytes(13, osArchBytes);
        }

        if (modelClass != null) {
            writer.writeBytes(14, modelClassBytes);
        }
    }

    public void writeUserInfo(
            CodedOutputStream writer,
            String identifier,
            String userName,
            String email) throws Exception {
        // A null identifier becomes an empty string, so field 1 is always present; with "" it
        // costs 2 bytes (tag and zero length).
        ByteString identifierBytes = ByteString.copyFromUtf8(identifier == null ? "" : identifier);
        ByteString userNameString = toBytesOrNull(userName);
        ByteString userEmailString = toBytesOrNull(email);

        int size = 0;
        size += CodedOutputStream.computeBytesSize(1, identifierBytes);

        if (userName != null) {
            size += CodedOutputStream.computeBytesSize(2, userNameString);
        }

        if (email != null) {
            size += CodedOutputStream.computeBytesSize(3, userEmailString);
        }

        // Field 6, prefixed by the body length computed above.
        writer.writeTag(6, 2);
        writer.writeRawVarint32(size);
        writer.writeBytes(1, identifierBytes);

        if (userName != null) {
            writer.writeBytes(2, userNameString);
        }

        if (email != null) {
            writer.writeBytes(3, userEmailString);
        }
    }

    public void writeEvent(
            CodedOutputStream writer,
            long time,
            Thread thread,
            Throwable exception,
            String nonFatalSessionId,
            Thread[] allThreads,
            float batteryVoltagePercentage,
            int deviceMemoryState,
            boolean onTablet,
            int currentTabletState,
            long remoteAccessSpeed,
            long junkSize,
            ActivityManager.RunningAppProcessInfo appState,
            List<StackTraceElement[]> stacktraces,
            StackTraceElement[] crashedThreadStackTrace,
            RawLogSource rawLogSource,
            Map<String, String> customAttributes) throws Exception {
        // These four fields must be set before sizeOfEvent runs, because sizeOfThreads and
        // sizeOfEventDetails read them instead of taking parameters.
        this.runningProcess = appState;
        this.threadStacks = stacktraces;
        this.stackTrace = crashedThreadStackTrace;
        this.threads = allThreads;

        // The log is read once, and the same ByteString is both sized and written, so the length
        // prefix matches whatever the source does afterwards.
        ByteString logBytes = rawLogSource.getLogBytes();
        if (logBytes == null) {
            LogProvider.getLogger().debug("Fabric", "No log data to include with this event.");
        }

        // Cleared as soon as its bytes are captured; the captured copy is what gets written below.
        rawLogSource.clearLog();

        // Field 10 wraps the whole event. Its size covers time, session ID, details, device state
        // and the optional log.
        writer.writeTag(10, 2);
        writer.writeRawVarint32(sizeOfEvent(thread, exception, nonFatalSessionId, time, customAttributes,
                batteryVoltagePercentage, deviceMemoryState, onTablet, currentTabletState,
                remoteAccessSpeed, junkSize, logBytes));

        writer.writeUInt64(1, time);
        writer.writeBytes(2, ByteString.copyFromUtf8(nonFatalSessionId));

        // Field 3 carries threads, exception, custom attributes, background flag and tablet state.
        writeEventDetails(writer, thread, exception, currentTabletState, customAttributes);
        writeDeviceState(writer, batteryVoltagePercentage, deviceMemoryState, onTablet,
                currentTabletState, remoteAccessSpeed, junkSize);
        writeLog(writer, logBytes);
    }

    private void writeEventDetails(CodedOutputStream writer, Thread thread, Throwable exception,
                                   int currentTabletState, Map<String, String> custom) throws Exception {
        writer.writeTag(3, 2);
        writer.writeRawVarint32(sizeOfEventDetails(thread, exception, currentTabletState, custom));

        writeThreads(writer, thread, exception);

        // Skips empty maps. sizeOfEventDetails skips only null, but an empty map adds nothing
        // there either, so both agree.
        if (custom != null && !custom.isEmpty()) {
            writeCustomAttributes(writer, custom);
        }

        // Background flag (field 3) is true whenever the process importance is anything but
        // foreground. It is omitted when no process info was passed, matching sizeOfEventDetails.
        if (runningProcess != null) {
            writer.writeBool(3, runningProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        }

        writer.writeUInt32(4, currentTabletState);
    }

    private void writeThreads(CodedOutputStream writer, Thread thread, Throwable exception) throws Exception {
        // Field 1 here is the threads container. Inside it each thread is again field 1, the
        // exception is field 2, and fields 3 and 4 follow.
        writer.writeTag(1, 2);
        writer.writeRawVarint32(sizeOfThreads(thread, exception));

        // Crashed thread
        writeThread(writer, thread, stackTrace, 4, true);

        // Other threads
        int size = threads.length;
        // The crashed thread goes first, with importance 4 and frames flagged as crashed. The
        // other threads follow with importance 0, each paired with threadStacks at the same index.
        for (int i = 0; i < size; i++) {
            writeThread(writer, threads[i], threadStacks.get(i), 0, false);
        }

        // The top-level exception starts at depth 1 in field 2, and its causes nest inside it.
        writeException(writer, exception, 1, 2);

        // Fixed block of two "0" strings and a zero, 8 bytes long as sizeOfIdentity computes.
        writer.writeTag(3, 2);
        writer.writeRawVarint32(sizeOfIdentity());
        writer.writeBytes(1, ZERO_ID);
        writer.writeBytes(2, ZERO_ID);
        writer.writeUInt64(3, 0L);

        // Field 4 holds two zero values, the session ID and, when present, the dash-free
        // installation ID.
        writer.writeTag(4, 2);
        writer.writeRawVarint32(sizeOfUserInfo());
        writer.writeUInt64(1, 0L);
        writer.writeUInt64(2, 0L);
        writer.writeBytes(3, sessionIdBytes);
        if (installationIdBytes != null) {
            writer.writeBytes(4, installationIdBytes);
        }
    }

    private void writeCustomAttributes(CodedOutputStream writer, Map<String, String> customAttributes) throws Exception {
        // Each entry becomes a separate field 2 message with key and value. A null value is sent
        // as an empty string, the same substitution sizeOfKeyValue makes.
        for (Map.Entry<String, String> entry : customAttributes.entrySet()) {
            writer.writeTag(2, 2);
            writer.writeRawVarint32(sizeOfKeyValue(entry.getKey(), entry.getValue()));

            writer.writeBytes(1, ByteString.copyFromUtf8(entry.getKey()));

            String value = entry.getValue();
            if (value == null) {
                value = "";
            }

            writer.writeBytes(2, ByteString.copyFromUtf8(value));
        }
    }

    /**
     * Writes one exception as a nested message under fieldNumber: class name, optional message,
     * and one field 4 frame per stack element. It then writes either the cause nested in field 6
     * or, at the depth limit, the remaining chain length in field 7.
     */
    private void writeException(CodedOutputStream writer, Throwable exception, int depth, int fieldNumber) throws Exception {
        writer.writeTag(fieldNumber, 2);
        writer.writeRawVarint32(sizeOfException(exception, depth));

        writer.writeBytes(1, ByteString.copyFromUtf8(exception.getClass().getName()));

        // A null localized message drops field 3; sizeOfException makes the same check.
        String message = exception.getLocalizedMessage();
        if (message != null) {
            writer.writeBytes(3, ByteString.copyFromUtf8(message));
        }

        // Exception frames are always marked important, as sizeOfException assumes.
        for (StackTraceElement element : exception.getStackTrace()) {
            writeFrame(writer, 4, element, true);
        }

        Throwable cause = exception.getCause();
        if (cause != null) {
            // Depth runs 1 to 8. With ten causes, the exception at depth 8 is the seventh cause,
            // and the eighth, ninth and tenth are only counted, giving 3 in field 7.
            if (depth < maxCauseDepth) {
                writeException(writer, cause, depth + 1, 6);
            } else {
                // Counts the causes not written out, starting with cause itself.
                int totalSize = 0;
                while (cause != null) {
                    cause = cause.getCause();
                    totalSize++;
                }

                writer.writeUInt32(7, totalSize);
            }
        }
    }

    /**
     * Writes one thread as field 1: its name, the importance passed in and one field 3 frame per
     * element. The stack comes from the caller, not from the Thread.
     */
    private void writeThread(CodedOutputStream writer, Thread thread, StackTraceElement[] stackTraceElements,
                              int importance, boolean crashed) throws Exception {
        writer.writeTag(1, 2);
        writer.writeRawVarint32(sizeOfThread(thread, stackTraceElements, importance, crashed));

        writer.writeBytes(1, ByteString.copyFromUtf8(thread.getName()));

        writer.writeUInt32(2, importance);

        for (StackTraceElement element : stackTraceElements) {
            writeFrame(writer, 3, element, crashed);
        }
    }

    private void writeFrame(
            CodedOutputStream writer,
            int fieldNumber,
            StackTraceElement element,
            boolean important) throws Exception {
        writer.writeTag(fieldNumber, 2);
        writer.writeRawVarint32(sizeOfFrame(element, important));

        // A native frame reports line number -2, so Math.max turns it into 0; other frames write 0
        // as well.
        if (element.isNativeMethod()) {
            writer.writeUInt64(1, (long) Math.max(element.getLineNumber(), 0));
        } else {
            writer.writeUInt64(1, 0L);
        }

        // Field 2 joins class and method with a dot, e.g. "java.lang.Thread.run".
        writer.writeBytes(2, ByteString.copyFromUtf8(element.getClassName() + "." + element.getMethodName()));

        if (element.getFileName() != null) {
            writer.writeBytes(3, ByteString.copyFromUtf8(element.getFileName()));
        }

        // The line number goes to field 4 only for non-native frames with a positive line. Unknown
        // lines (-1) leave the field out, and sizeOfFrame applies the same test.
        if (!element.isNativeMethod() && element.getLineNumber() > 0) {
            writer.writeUInt64(4, (long) element.getLineNumber());
        }

        // Frames of the crashed thread and of exceptions get 4 here; all others get 0.
        writer.writeUInt32(5, !important ? 0 : 4);
    }

    private void writeDeviceState(CodedOutputStream writer,
                                  float batteryVoltagePercentage,
                                  int deviceMemoryState,
                                  boolean onTablet,
                                  int currentTabletState,
                                  long remoteAccessSpeed,
                                  long junkSize) throws Exception {
        writer.writeTag(5, 2);
        writer.writeRawVarint32(sizeOfDeviceState(batteryVoltagePercentage, deviceMemoryState, onTablet,
                currentTabletState, remoteAccessSpeed, junkSize));

        // The float is a fixed 4 bytes (5 with tag). Field 2 uses zigzag sint32, so -1 encodes as
        // 1 and takes a single byte.
        writer.writeFloat(1, batteryVoltagePercentage);
        writer.writeSInt32(2, deviceMemoryState);
        writer.writeBool(3, onTablet);
        writer.writeUInt32(4, currentTabletState);
        writer.writeUInt64(5, remoteAccessSpeed);
        writer.writeUInt64(6, junkSize);
    }

    private void writeLog(CodedOutputStream writer, ByteString logBytes) throws Exception {
        // Writes field 6 only when log bytes exist, with the raw log as field 1 inside it.
        // sizeOfEvent leaves the block out under the same condition.
        if (logBytes != null) {
            writer.writeTag(6, 2);
            writer.writeRawVarint32(sizeOfLog(logBytes));
            writer.writeBytes(1, logBytes);
        }
    }

    /**
     * Body size of the nested field 5 in writeSession: tag, length and bytes of the provider's
     * current value, e.g. 1 + 1 + 32 = 34 for a 32-character ASCII ID.
     */
    private int sizeOfAppIdentifier() {
        return CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(new InstallationIdProvider().getValue(context)));
    }

    /**
     * Mirrors writeOsInfo field for field, including the constant 3 in field 1.
     */
    private int sizeOfOsInfo(ByteString osVersion, ByteString osBuildVersion, boolean osIsRooted) {
        int size = 0;
        size += CodedOutputStream.computeEnumSize(1, 3);
        size += CodedOutputStream.computeBytesSize(2, osVersion);
        size += CodedOutputStream.computeBytesSize(3, osBuildVersion);
        size += CodedOutputStream.computeBoolSize(4, osIsRooted);
        return size;
    }

    /**
     * Mirrors writeSession. The nested field 5 counts as tag plus length varint plus body, so a
     * 34-byte body adds 1 + 1 + 34 = 36.
     */
    private int sizeOfSession(ByteString uuidBytes, ByteString appIdentifierBytes, ByteString appBuildBytes, ByteString appDisplayVersionBytes, int appDeveloperState) {
        int size = 0;
        size += CodedOutputStream.computeBytesSize(1, uuidBytes);
        size += CodedOutputStream.computeBytesSize(2, appIdentifierBytes);
        size += CodedOutputStream.computeBytesSize(3, appBuildBytes);

        int sizeOfAppIdentifier = sizeOfAppIdentifier();
        size += CodedOutputStream.computeTagSize(5) + CodedOutputStream.computeRawVarint32Size(sizeOfAppIdentifier) + sizeOfAppIdentifier;

        size += CodedOutputStream.computeBytesSize(6, appDisplayVersionBytes);

        size += CodedOutputStream.computeEnumSize(10, appDeveloperState);
        return size;
    }

    /**
     * Body size of one device-state entry, which writeDeviceInfo writes as field 11.
     */
    private int sizeOfAttribute(AttributeKey.AttributeKeyEntry key, String value) {
        int size = 0;
        size += CodedOutputStream.computeEnumSize(1, key.index);
        size += CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(value));
        return size;
    }

    /**
     * Mirrors writeDeviceInfo. Null byte strings add nothing because the writer skips those
     * fields, and a null map adds nothing.
     */
    private int sizeOfDeviceInfo(
            int cpuTabletType,
            ByteString manufacturerBytes,
            ByteString modelBytes,
            int availableProcessors,
            long totalMemoryBytes,
            long availableDiskBytes,
            boolean onTablet,
            Map<AttributeKey.AttributeKeyEntry, String> deviceState,
            int currentTabletState,
            ByteString osArchBytes,
            ByteString modelClassBytes) {
        int size = 0;
        size += CodedOutputStream.computeBytesSize(1, manufacturerBytes);
        size += CodedOutputStream.computeEnumSize(3, cpuTabletType);

        size += modelBytes == null ? 0 : CodedOutputStream.computeBytesSize(4, modelBytes);

        size += CodedOutputStream.computeUInt32Size(5, availableProcessors);

        size += CodedOutputStream.computeUInt64Size(6, totalMemoryBytes);

        size += CodedOutputStream.computeUInt64Size(7, availableDiskBytes);

        size += CodedOutputStream.computeBoolSize(10, onTablet);

        // Each entry costs its tag, a length varint and its body; a body under 128 bytes needs one
        // length byte.
        if (deviceState != null) {
            for (Map.Entry<AttributeKey.AttributeKeyEntry, String> entry : deviceState.entrySet()) {
                int entrySize = sizeOfAttribute(entry.getKey(), entry.getValue());
                size += CodedOutputStream.computeTagSize(11) + CodedOutputStream.computeRawVarint32Size(entrySize) + entrySize;
            }
        }

        size += CodedOutputStream.computeUInt32Size(12, currentTabletState);

        size += osArchBytes == null ? 0 : CodedOutputStream.computeBytesSize(13, osArchBytes);
        size += modelClassBytes == null ? 0 : CodedOutputStream.computeBytesSize(14, modelClassBytes);

        return size;
    }

    /**
     * Size of the fixed block: 3 + 3 + 2 = 8 bytes.
     */
    private int sizeOfIdentity() {
        int size = 0;
        size += CodedOutputStream.computeBytesSize(1, ZERO_ID);
        size += CodedOutputStream.computeBytesSize(2, ZERO_ID);
        size += CodedOutputStream.computeUInt64Size(3, 0L);
        return size;
    }

    /**
     * Example with a 32-byte session ID and no installation ID: 2 + 2 + (1 + 1 + 32) = 38.
     */
    private int sizeOfUserInfo() {
        int size = 0;
        size += CodedOutputStream.computeUInt64Size(1, 0L);
        size += CodedOutputStream.computeUInt64Size(2, 0L);
        size += CodedOutputStream.computeBytesSize(3, sessionIdBytes);
        if (installationIdBytes != null) {
            size += CodedOutputStream.computeBytesSize(4, installationIdBytes);
        }
        return size;
    }

    /**
     * Mirrors the body writeEvent writes. It must run after writeEvent has stored the thread and
     * process fields, because the nested thread size depends on them.
     */
    private int sizeOfEvent(
            Thread thread,
            Throwable exception,
            String nonFatalSessionId,
            long time,
            Map<String, String> customAttributes,
            float batteryVoltagePercentage,
            int deviceMemoryState,
            boolean onTablet,
            int currentTabletState,
            long remoteAccessSpeed,
            long junkSize,
            ByteString logBytes) {
        int size = 0;
        size += CodedOutputStream.computeUInt64Size(1, time);

        // Encodes the same session ID that writeEvent writes as field 2.
        ByteString nonFatalSessionIdBytes = ByteString.copyFromUtf8(nonFatalSessionId);
        size += CodedOutputStream.computeBytesSize(2, nonFatalSessionIdBytes);

        int eventDetailsSize = sizeOfEventDetails(thread, exception, currentTabletState, customAttributes);
        size += CodedOutputStream.computeTagSize(3) + CodedOutputStream.computeRawVarint32Size(eventDetailsSize) + eventDetailsSize;

        int deviceStateSize = sizeOfDeviceState(batteryVoltagePercentage, deviceMemoryState, onTablet,
                currentTabletState, remoteAccessSpeed, junkSize);

        size += CodedOutputStream.computeTagSize(5) + CodedOutputStream.computeRawVarint32Size(deviceStateSize) + deviceStateSize;

        // The log block is counted only when bytes exist, as in writeLog.
        if (logBytes != null) {
            int logSize = sizeOfLog(logBytes);
            size += CodedOutputStream.computeTagSize(6) + CodedOutputStream.computeRawVarint32Size(logSize) + logSize;
        }

        return size;
    }

    /**
     * Counts the same fields writeEventDetails writes; a null map adds nothing, and neither does
     * an empty one.
     */
    private int sizeOfEventDetails(Thread thread, Throwable exception, int currentTabletState,
                                   Map<String, String> customAttributes) {
        int size = 0;
        int threadSize = sizeOfThreads(thread, exception);
        size += CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeRawVarint32Size(threadSize) + threadSize;

        if (customAttributes != null) {
            for (Map.Entry<String, String> entry : customAttributes.entrySet()) {
                int entrySize = sizeOfKeyValue(entry.getKey(), entry.getValue());
                size += CodedOutputStream.computeTagSize(2) + CodedOutputStream.computeRawVarint32Size(entrySize) + entrySize;
            }
        }

        if (runningProcess != null) {
            size += CodedOutputStream.computeBoolSize(3, runningProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        }

        size += CodedOutputStream.computeUInt32Size(4, currentTabletState);
        return size;
    }

    /**
     * Totals the crashed thread, the other threads, the exception, the fixed identity block and
     * the user block, each as tag, length varint and body. The crashed stack and the thread list
     * come from the fields writeEvent set.
     */
    private int sizeOfThreads(Thread thread, Throwable exception) {
        int size = 0;

        int currentSize = sizeOfThread(thread, stackTrace, 4, true);
        size += CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeRawVarint32Size(currentSize) + currentSize;

        // Reads threadStacks.get(i) for each thread, so the list must have at least as many
        // entries as threads.
        int length = threads.length;
        for (int i = 0; i < length; i++) {
            currentSize = sizeOfThread(threads[i], threadStacks.get(i), 0, false);
            size += CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeRawVarint32Size(currentSize) + currentSize;
        }

        currentSize = sizeOfException(exception, 1);
        size += CodedOutputStream.computeTagSize(2) + CodedOutputStream.computeRawVarint32Size(currentSize) + currentSize;

        currentSize = sizeOfIdentity();
        size += CodedOutputStream.computeTagSize(3) + CodedOutputStream.computeRawVarint32Size(currentSize) + currentSize;

        currentSize = sizeOfUserInfo();
        size += CodedOutputStream.computeTagSize(3) + CodedOutputStream.computeRawVarint32Size(currentSize) + currentSize;
        return size;
    }

    /**
     * Same null-value rule as writeCustomAttributes: a null value counts as an empty string, 2
     * bytes with its tag and length.
     */
    private int sizeOfKeyValue(String key, String value) {
        int size = 0;
        size += CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(key));
        size += CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(value == null ? "" : value));
        return size;
    }

    /**
     * Mirrors writeDeviceState: the float field takes 5 bytes, the bool 2, and the rest are
     * variable-length varints.
     */
    private int sizeOfDeviceState(float batteryVoltagePercentage, int deviceMemoryState, boolean onTablet, int currentTabletState, long remoteAccessSpeed, long junkSize) {
        int size = 0;
        size += CodedOutputStream.computeFloatSize(1, batteryVoltagePercentage);
        size += CodedOutputStream.computeSInt32Size(2, deviceMemoryState);
        size += CodedOutputStream.computeBoolSize(3, onTablet);
        size += CodedOutputStream.computeUInt32Size(4, currentTabletState);
        size += CodedOutputStream.computeUInt64Size(5, remoteAccessSpeed);
        size += CodedOutputStream.computeUInt64Size(6, junkSize);
        return size;
    }

    private int sizeOfLog(ByteString logBytes) {
        return CodedOutputStream.computeBytesSize(1, logBytes);
    }

    /**
     * Recursive twin of writeException, with the same depth limit and the same field 7 count past
     * it; frames are sized as important.
     */
    private int sizeOfException(Throwable exception, int depth) {
        int size = 0;
        size += CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(exception.getClass().getName()));

        String message = exception.getLocalizedMessage();
        if (message != null) {
            size += CodedOutputStream.computeBytesSize(3, ByteString.copyFromUtf8(message));
        }

        for (StackTraceElement element : exception.getStackTrace()) {
            int frameSize = sizeOfFrame(element, true);
            size += CodedOutputStream.computeTagSize(4) + CodedOutputStream.computeRawVarint32Size(frameSize) + frameSize;
        }

        Throwable cause = exception.getCause();
        if (cause != null) {
            if (depth < maxCauseDepth) {
                int causeSize = sizeOfException(cause, depth + 1);
                size += CodedOutputStream.computeTagSize(6) + CodedOutputStream.computeRawVarint32Size(causeSize) + causeSize;
            } else {
                int totalSize = 0;
                while (cause != null) {
                    cause = cause.getCause();
                    totalSize++;
                }

                size += CodedOutputStream.computeUInt32Size(7, totalSize);
            }
        }

        return size;
    }

    /**
     * Mirrors writeFrame's tests for native frames, file name and positive line number.
     */
    private int sizeOfFrame(StackTraceElement element, boolean important) {
        int size = 0;
        if (element.isNativeMethod()) {
            size += CodedOutputStream.computeUInt64Size(1, (long) Math.max(element.getLineNumber(), 0));
        } else {
            size += CodedOutputStream.computeUInt64Size(1, 0L);
        }

        size += CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(element.getClassName() + "." + element.getMethodName()));

        if (element.getFileName() != null) {
            size += CodedOutputStream.computeBytesSize(3, ByteString.copyFromUtf8(element.getFileName()));
        }

        if (!element.isNativeMethod() && element.getLineNumber() > 0) {
            size += CodedOutputStream.computeUInt64Size(4, (long) element.getLineNumber());
        }

        size += CodedOutputStream.computeUInt32Size(5, important ? 2 : 0);
        return size;
    }

    /**
     * Mirrors writeThread; the crashed flag selects how frames are sized.
     */
    private int sizeOfThread(Thread thread, StackTraceElement[] stackTraceElements, int importance, boolean crashed) {
        int size = 0;
        size += CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(thread.getName()));

        size += CodedOutputStream.computeUInt32Size(2, importance);

        for (StackTraceElement element : stackTraceElements) {
            int frameSize = sizeOfFrame(element, crashed);
            size += CodedOutputStream.computeTagSize(3) + CodedOutputStream.computeRawVarint32Size(frameSize) + frameSize;
        }

        return size;
    }

    /**
     * Lets callers keep null as "field absent" instead of encoding it as an empty string.
     */
    private ByteString toBytesOrNull(String value) {
        return value == null ? null : ByteString.copyFromUtf8(value);
    }
}
