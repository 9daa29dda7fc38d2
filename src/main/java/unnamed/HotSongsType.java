/*
 * Gson type token for ArrayList of Song, used by HotSongsCallback to parse data.songs; it holds
 * that callback.
 */
package unnamed;

import com.lornelio.music.models.Song;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class HotSongsType extends TypeToken<ArrayList<Song>> {
    final HotSongsCallback owner;

    HotSongsType(HotSongsCallback owner) {
        this.owner = owner;
    }
}
