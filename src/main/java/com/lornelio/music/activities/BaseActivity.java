/*
 * Common parent for activities. It swaps fragments into a container, reports page resume and pause
 * to PageTracker, and binds or unbinds MusicService through one PlaybackServiceConnection per
 * instance. Subclasses call bindMusicService and unbindMusicService in pairs. musicService starts
 * as null, and serviceListener is the public hook for connect and disconnect callbacks. On finish,
 * it checks whether this was the only screen left in the task and, if so, opens the home route.
 */
package com.lornelio.music.activities;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.lornelio.music.core.MusicService;

import java.util.List;

import unnamed.HomeRoute;
import unnamed.IMusicService;
import unnamed.PageTracker;
import unnamed.PlaybackServiceConnection;
import unnamed.UriRouter;

public class BaseActivity extends FragmentActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();
    public ServiceCallback serviceListener;
    public IMusicService musicService = null;

    /**
     * The same connection object must be passed to unbindService for the unbind to match the bind.
     */
    private ServiceConnection serviceConnection = new PlaybackServiceConnection(BaseActivity.this);


    public interface ServiceCallback {
        void onServiceConnected();
        void onServiceDisconnected();
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showFragment(Fragment fragment, int containerViewId) {
        showFragment(fragment, containerViewId, false);
    }

    public void showFragment(Fragment fragment, int containerViewId, boolean isStack) {
        // replace removes whatever fragment sits in the container. With isStack true, Back undoes
        // the replacement instead of leaving the activity. commit is asynchronous, so the fragment
        // is not yet attached when this returns.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerViewId, fragment);
        if (isStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }



    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPagePause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // super.finish runs first, then the task is checked so that closing a lone app screen
        // leads to the home screen.
        ensureMainActivity();
    }

    /**
     * 绑定音乐服务
     */
    public void bindMusicService() {
        Intent intent = new Intent(this, MusicService.class);
        intent.setAction("com.lornelio.music.Music");
        // BIND_AUTO_CREATE creates the service if it is not running. The intent already names
        // MusicService explicitly, so the action does not choose the target.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindMusicService() {
        try {
            // Unbinding a connection that was never bound throws; the exception is printed and
            // ignored, so calling this without an earlier bind just returns.
            unbindService(serviceConnection);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void ensureMainActivity(){
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most the top task.
        List<ActivityManager.RunningTaskInfo> taskInfoList = mActivityManager.getRunningTasks(1);
        if(taskInfoList != null){
            ComponentName componentName = taskInfoList.get(0).topActivity;
            String pkgName = componentName.getPackageName();
            Log.d(TAG, " numActivities is " + taskInfoList.get(0).numActivities + " className is: " + componentName.getClassName());
            // Home opens only when the top activity belongs to this package, is not MainActivity_,
            // and is alone in its task. For example, a task holding just CategoryListActivity_
            // opens the home route, while one with MainActivity_ beneath it has numActivities 2
            // and does not.
            if ("com.lornelio.music".equals(componentName.getPackageName()) &&
                    !"com.lornelio.music.activities.MainActivity_".equals(componentName.getClassName()) &&
                    taskInfoList.get(0).numActivities == 1){
                Log.d(TAG, " need open mainActivity ");
                UriRouter.open(this, HomeRoute.buildUri());
            }

        }
    }

}
