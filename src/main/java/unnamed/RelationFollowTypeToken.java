/*
 * Gson TypeToken subclass that yields the ArrayList<UserProfile> type used by
 * RelationFollowCallback.
 */
package unnamed;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class RelationFollowTypeToken extends TypeToken<ArrayList<UserProfile>> {
    final RelationFollowCallback owner;

    RelationFollowTypeToken(RelationFollowCallback owner) {
        this.owner = owner;
    }
}
