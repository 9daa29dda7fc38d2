/*
 * Stateless static queries on Build, the package manager and the activity manager, plus one
 * broadcast for the launcher badge; each call reads fresh system data.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

/**
 * Facts about the device and this install: process name, model, version, launcher badge.
 */
public class DeviceUtils {

    public static boolean isLollipopOrLater() {
        // LOLLIPOP is API level 21.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static String getDeviceModel() {
        // A manufacturer M and a model X1 give "M X1".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The versionName of the installed package, or "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 ask only for the basic package info; versionName itself can be null when
            // none is set.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Name of the process this code runs in, or null if the system does not list it.
     */
    public static String getCurrentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = Process.myPid();
        // Matched by pid, since one package can run several processes, each listed under its own
        // name.
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Asks the launcher to show count on the app icon, through the badge broadcast launchers that
     * support badges listen to; other launchers ignore it.
     */
    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // No launch intent, or one without a component, means there is no launcher activity to
        // badge, so nothing is sent.
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // The extras name the package and the launcher activity class, so the launcher knows which
        // icon gets the count.
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
