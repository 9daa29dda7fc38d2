/*
 * Subclass fixing ArrayList<PlayList> as the generic type Gson builds for collected playlists.
 */
package unnamed;

import com.lornelio.music.models.PlayList;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class CollectedPlayListTypeToken extends TypeToken<ArrayList<PlayList>> {
	final CollectedPlayListCallback outer;

	CollectedPlayListTypeToken(CollectedPlayListCallback outer) {
		super();
		this.outer = outer;
	}
}
