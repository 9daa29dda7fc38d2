/*
 * Gson TypeToken subclass that yields the ArrayList<Song> type used by SearchSongCallback.
 */
package unnamed;

import com.lornelio.music.models.Song;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class SearchSongTypeToken extends TypeToken<ArrayList<Song>> {
    final SearchSongCallback owner;

    SearchSongTypeToken(SearchSongCallback owner) {
        this.owner = owner;
    }
}
