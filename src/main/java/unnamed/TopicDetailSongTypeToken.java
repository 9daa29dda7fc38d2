/*
 * Gson TypeToken subclass that yields the ArrayList<Song> type used by TopicDetailCallback.
 */
package unnamed;

import com.lornelio.music.models.Song;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class TopicDetailSongTypeToken extends TypeToken<ArrayList<Song>> {
    final TopicDetailCallback owner;

    TopicDetailSongTypeToken(TopicDetailCallback owner) {
        this.owner = owner;
    }
}
