/*
 * Gson type token for ArrayList of Song, used by PublishSearchCallback, which it holds, to parse
 * the search results.
 */
package unnamed;

import com.lornelio.music.models.Song;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class PublishSearchSongsType extends TypeToken<ArrayList<Song>> {
    final PublishSearchCallback owner;

    PublishSearchSongsType(PublishSearchCallback owner) {
        this.owner = owner;
    }
}
