/*
 * Subclass fixing ArrayList<Song> as the generic type Gson builds for feed songs.
 */
package unnamed;

import com.lornelio.music.models.Song;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class FeedSongsTypeToken extends TypeToken<ArrayList<Song>> {
	final FeedSongsCallback outer;

	FeedSongsTypeToken(FeedSongsCallback outer) {
		super();
		this.outer = outer;
	}
}
