/*
 * Sets up process-wide state when the app process starts. It builds the Fresco image pipeline,
 * queues an init task on ThreadUtils, records whether the user is a guest, and queues a task that
 * starts MusicService, but only in the process named com.lornelio.music. Static fields hold flags
 * and playback state that other classes read and write directly. getInstance exposes the
 * application object once onCreate has run. The private analytics and service-start methods are
 * reached from outside through the static runInitAnalytics and runStartMusicService wrappers, and
 * logEvent forwards ANR errors to ExceptionLogger.
 */
package com.lornelio.music;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.lornelio.muawc.R;
import com.lornelio.music.core.MusicService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.okhttp.OkHttpClient;

import unnamed.PrefetchEnabledSupplier;
import com.github.anrwatchdog.ANRError;
import unnamed.AppEventListenerImpl;
import com.github.anrwatchdog.ANRWatchDog;
import unnamed.AppInitTask;
import unnamed.MusicServiceStartTask;
import unnamed.DeviceIdHelper;
import unnamed.DeviceUtils;
import unnamed.ExceptionLogger;
import unnamed.ImageCacheKeyFactory;
import unnamed.LogProvider;
import unnamed.LoginSession;
import unnamed.MusicPlayer;
import unnamed.ThreadUtils;

public class EnjoyApplication extends Application {
    private static final String TAG = EnjoyApplication.class.getSimpleName();

    /**
     * Process-wide flags kept in static fields; other classes set and read them directly, and
     * nothing here synchronizes access.
     */
    public static boolean inBackground;
    public static boolean mainProcess;

    public static boolean initialized;
    public static long startTime;

    public static MusicPlayer.CacheMode cacheMode = null;
    public static MusicPlayer.PlayMode playMode = null;
    public static boolean serviceStarted = false;
    public static boolean isPlaying = false;
    public static boolean isPlayerActive = false;
    public static boolean recording = false;

    public static boolean enabled = false;

    private static EnjoyApplication instance;
    public static EnjoyApplication getInstance() {
        return instance;
    }
    public static boolean isGuest;
    // One-time tips, shown at most once per process.
    public static boolean collectTipShown = false;
    public static boolean songNameTipShown = false;
    // Id of the song the feed last started; the song lists only follow play-state updates for it.
    public static long currentSongId;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned first, so getInstance already returns this object when the tasks
        // queued below run.
        instance = this;
        // Fresco is configured synchronously, before any of the background tasks are queued.
        initFresco(this);
        configureStrictMode();
        startInitTask();
        // A login uid of 0 means no user is logged in, so isGuest is true exactly in that case.
        isGuest = LoginSession.getLoginUid() == 0;
        initMainProcessTasks();
        LeakCanary.install(this);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        ThreadUtils.shutdown();
    }

    private void startInitTask() {
        try {
            // Any exception while creating or queueing the task is printed and swallowed, so
            // onCreate goes on with the remaining steps.
            ThreadUtils.execute(AppInitTask.create(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initFresco(Context context) {
        // Builds one ImagePipelineConfig and hands it to Fresco.initialize. Pools use PoolConfig
        // defaults, images are fetched with OkHttp, cache keys come from ImageCacheKeyFactory, and
        // PrefetchEnabledSupplier switches prefetching; every setter has to run before build().
        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context);

        // 配置内存分配策略
        PoolFactory factory = new PoolFactory(PoolConfig.newBuilder().build());
        configBuilder.setPoolFactory(factory);

        // 配置网络层策略
        configBuilder.setNetworkFetcher(new OkHttpNetworkFetcher(new OkHttpClient()));

        // 配置缓存策略
        configBuilder.setCacheKeyFactory(new ImageCacheKeyFactory(this));

        // 配置预取开关
        configBuilder.setIsPrefetchEnabledSupplier(PrefetchEnabledSupplier.getInstance());

        Fresco.initialize(context, configBuilder.build());
    }

    private static Boolean checkEnabled() {
        // No other branch exists, so isEnabled always returns true.
        return true;
    }

    private void initAnalytics() {
        LogProvider.init(this, new ExceptionLogger());
        // A uid text of "0" marks a guest, so only logged-in users get their id and name attached
        // to crash reports.
        if (!"0".equals(LoginSession.getLoginUidText())) {
            ExceptionLogger.setUserId(LoginSession.getLoginUidText());
            ExceptionLogger.setUserName(LoginSession.loadLoginName(this));
        }
        // These keys are attached to later reports as extra fields: the channel string resource,
        // the device id, and fixed build markers.
        ExceptionLogger.setString("utm_source", getString(R.string.app_channel));
        ExceptionLogger.setString("device_id", DeviceIdHelper.getDeviceId(this));
        ExceptionLogger.setString("git_sha", "3ac4510");
        ExceptionLogger.setString("git_branch", "enjoy_1.2.0");
        // ANRWatchDog reports to AppEventListenerImpl when the main thread stays blocked for 30000
        // ms, which is 30 seconds.
        new ANRWatchDog(30000).setANRListener(AppEventListenerImpl.getInstance()).start();
    }

    private static void recordEvent(ANRError event) {
        ExceptionLogger.logException(event);
    }

    private void initMainProcessTasks() {
        // The package name is the main process name; any other process of the app skips starting
        // the music service.
        if (isMainProcess()) { //only do these in main process
            ThreadUtils.execute(MusicServiceStartTask.create(this));
        }
    }

    private void startMusicService() {
        try {
            Log.d(TAG, "start service");
            // A failure to start the service is logged to ExceptionLogger rather than thrown to
            // the caller.
            startService(new Intent(this, MusicService.class));
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
    }

    private boolean isMainProcess() {
        return "com.lornelio.music".equals(DeviceUtils.getCurrentProcessName(this));
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void configureStrictMode() {
    }

    public static void logEvent(ANRError event) { recordEvent(event);}

    public static void runInitAnalytics(EnjoyApplication application) {application.initAnalytics();}

    public static Boolean isEnabled() {
        return checkEnabled();
    }

    public static void runStartMusicService(EnjoyApplication application) {application.startMusicService();}
}
