/*
 * Subclass fixing ArrayList<Song> as the generic type Gson builds for collected songs.
 */
package unnamed;

import com.lornelio.music.models.Song;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class CollectSongsTypeToken extends TypeToken<ArrayList<Song>> {
	final CollectSongsCallback outer;

	CollectSongsTypeToken(CollectSongsCallback outer) {
		super();
		this.outer = outer;
	}
}
