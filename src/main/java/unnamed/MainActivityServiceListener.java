/*
 * Runs when MainActivity's music service connects. It copies whether the queue holds songs,
 * whether it is playing and its cache mode into static fields of EnjoyApplication, then refreshes
 * the current fragment's header.
 */
package unnamed;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.activities.BaseActivity;
import com.lornelio.music.activities.MainActivity;
import com.lornelio.music.fragments.HomeTabFragment;

public class MainActivityServiceListener implements BaseActivity.ServiceCallback {
    final MainActivity activity;

    public MainActivityServiceListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onServiceConnected() {
        // A player error or cast failure is printed and swallowed, so it does not propagate out of
        // this callback.
        try {
            // isPlayerActive is true whenever the queue holds at least one song, playing or not.
            EnjoyApplication.isPlayerActive = !this.activity.musicService.getQueue().isEmpty();
            EnjoyApplication.isPlaying = this.activity.musicService.isPlaying();
            EnjoyApplication.cacheMode = MusicPlayer.CacheMode.fromValue(this.activity.musicService.getCacheMode());
            // The current fragment is cast to HomeTabFragment; any other fragment type throws
            // ClassCastException, which the catch below swallows.
            if (MainActivity.getCurrentFragment(this.activity) != null) {
                ((HomeTabFragment) MainActivity.getCurrentFragment(this.activity)).refreshHeader();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * A disconnect leaves the static flags as they were last set.
     */
    @Override
    public void onServiceDisconnected() {
    }
}
