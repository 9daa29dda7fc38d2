/*
 * Gson maps JSON keys onto these public fields; the songs may arrive under either key, and an
 * absent key leaves its field null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.lornelio.music.models.Song;

import java.util.List;

/**
 * A suggested user together with a few of the songs they published.
 */
public class SongListResult {
    @SerializedName(value = "user")
    public UserProfile user;
    @SerializedName(value = "songs", alternate = {"songList"})
    public List<Song> songList;
}
