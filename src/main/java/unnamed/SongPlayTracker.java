/*
 * track stores the caller's list reference as it is, so later changes the caller makes to that
 * list show through here; the field starts as an empty list.
 */
package unnamed;

import com.lornelio.music.models.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the song list of the page that was playing, so the page opened next can show it.
 */
public class SongPlayTracker {
    public static List<Song> songs = new ArrayList<>();

    public static void track(List<Song> songList) {
        songs = songList;
    }
}
