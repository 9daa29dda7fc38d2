/*
 * When the music service binds, fetches its play queue and hands the list to the playing-list
 * fragment.
 */
package unnamed;

import android.os.RemoteException;
import android.support.v4.app.Fragment;

import com.lornelio.music.activities.BaseActivity;
import com.lornelio.music.activities.PlayingListActivity;
import com.lornelio.music.fragments.PlayingListFragment;
import com.lornelio.music.models.Song;

import java.util.List;

public class PlayingListLoadCallback implements BaseActivity.ServiceCallback {
    final PlayingListActivity activity;
    final Fragment fragment;

    public PlayingListLoadCallback(PlayingListActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected() {
        try {
            // The fragment given to the constructor must be a PlayingListFragment, or the cast on
            // the next line throws ClassCastException, which this catch does not handle. A
            // RemoteException from getQueue leaves the fragment's songs unchanged.
            List<Song> list = activity.musicService.getQueue();
            ((PlayingListFragment) fragment).setSongs(list);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected() {
    }
}
