/*
 * When the music service binds, clears the app-wide recording flag and calls the service's stop,
 * printing any error.
 */
package unnamed;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.activities.BaseActivity;
import com.lornelio.music.activities.PublishActivity;

public class PublishStopCallback implements BaseActivity.ServiceCallback {
    final PublishActivity activity;

    public PublishStopCallback(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected() {
        try {
            // The flag is cleared before stop is called, so it stays false even if stop throws.
            EnjoyApplication.recording = false;
            activity.musicService.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected() {
    }
}
