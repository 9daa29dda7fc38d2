/*
 * Gson TypeToken subclass that yields the ArrayList<Comment> type and holds a SongDetailCallback
 * owner.
 */
package unnamed;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class SongDetailCommentTypeToken extends TypeToken<ArrayList<Comment>> {
    final SongDetailCallback owner;

    SongDetailCommentTypeToken(SongDetailCallback owner) {
        this.owner = owner;
    }
}
