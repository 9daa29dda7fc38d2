package unnamed;

import com.lornelio.music.models.Song;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps ArrayList<Song> as a type argument that survives erasure at runtime.
 */
class PlayListSongsType extends TypeToken<ArrayList<Song>> {
    final PlayListSongsCallback owner;

    PlayListSongsType(PlayListSongsCallback owner) {
        this.owner = owner;
    }
}
