/*
 * Gives Gson the generic type ArrayList of Comment through getType, and holds the callback passed
 * to its constructor.
 */
package unnamed;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class CommentListType extends TypeToken<ArrayList<Comment>> {
    final FullSongDetailCallback owner;

    CommentListType(FullSongDetailCallback owner) {
        this.owner = owner;
    }
}
