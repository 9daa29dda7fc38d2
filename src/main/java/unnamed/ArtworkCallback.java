/*
 * Relays an artwork bitmap loaded by RemoteDraweeView back to PlaybackNotifier, together with the
 * song it was requested for, so the notification is rebuilt with that song's text and the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.models.Song;
import com.lornelio.music.views.RemoteDraweeView;

final class ArtworkCallback implements RemoteDraweeView.BitmapListener {
    private final PlaybackNotifier owner;
    private final Song song;

    private ArtworkCallback(PlaybackNotifier owner, Song song) {
        this.owner = owner;
        this.song = song;
    }

    public static RemoteDraweeView.BitmapListener create(PlaybackNotifier notifier, Song song) {
        return new ArtworkCallback(notifier, song);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        owner.onArtworkLoaded(song, bitmap);
    }
}
