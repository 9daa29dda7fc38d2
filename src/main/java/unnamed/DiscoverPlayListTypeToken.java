/*
 * Subclass fixing ArrayList<PlayList> as the generic type Gson builds for discover playlists.
 */
package unnamed;

import com.lornelio.music.models.PlayList;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class DiscoverPlayListTypeToken extends TypeToken<ArrayList<PlayList>> {
	final DiscoverPlayListCallback outer;

	DiscoverPlayListTypeToken(DiscoverPlayListCallback outer) {
		super();
		this.outer = outer;
	}
}
