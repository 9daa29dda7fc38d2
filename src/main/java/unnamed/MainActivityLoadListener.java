package unnamed;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.activities.BaseActivity;
import com.lornelio.music.activities.MainActivity;
import com.lornelio.music.fragments.HomeTabFragment;

public class MainActivityLoadListener implements BaseActivity.LoadListener {
    final MainActivity activity;

    public MainActivityLoadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onLoaded() {
        // A player error or cast failure is printed and swallowed, so it does not propagate out of
        // this callback.
        try {
            EnjoyApplication.hasPlaylist = !this.activity.player.getPlaylist().isEmpty();
            EnjoyApplication.playState = this.activity.player.getPlayState();
            EnjoyApplication.cacheMode = MusicPlayer.CacheMode.fromValue(this.activity.player.getCacheModeValue());
            if (MainActivity.getCurrentFragment(this.activity) != null) {
                ((HomeTabFragment) MainActivity.getCurrentFragment(this.activity)).refreshHeader();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onReleased() {
    }
}
