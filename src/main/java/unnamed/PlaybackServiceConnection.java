/*
 * Links an activity to the music playback service: on connect it stores the AIDL interface in the
 * activity's musicService and notifies its optional serviceListener; on disconnect it only
 * notifies.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.lornelio.music.activities.BaseActivity;

public class PlaybackServiceConnection implements ServiceConnection {

    final BaseActivity activity;

    public PlaybackServiceConnection(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(BaseActivity.getTag(), " connection service suc " + name + " service is: " + service);
        // Stub.asInterface turns the binder into the IMusicService interface that later calls go
        // through.
        activity.musicService = IMusicService.Stub.asInterface(service);
        if (activity.serviceListener != null) {
            activity.serviceListener.onServiceConnected();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // musicService keeps its last value after a disconnect.
        Log.d(BaseActivity.getTag(), " disconnection service ");
        if (activity.serviceListener != null) {
            activity.serviceListener.onServiceDisconnected();
        }
    }
}
