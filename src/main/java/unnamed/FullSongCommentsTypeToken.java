/*
 * Subclass fixing ArrayList<Comment> as the generic type Gson builds for song comments.
 */
package unnamed;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class FullSongCommentsTypeToken extends TypeToken<ArrayList<Comment>> {
	final FullSongCommentsCallback outer;

	FullSongCommentsTypeToken(FullSongCommentsCallback outer) {
		super();
		this.outer = outer;
	}
}
