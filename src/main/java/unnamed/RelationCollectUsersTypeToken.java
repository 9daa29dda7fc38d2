/*
 * Gson type token for a list of UserProfile, created by RelationCollectUsersCallback; this class
 * stores owner but never reads it.
 */
package unnamed;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps ArrayList<UserProfile> as a runtime type Gson can parse into.
 */
class RelationCollectUsersTypeToken extends TypeToken<ArrayList<UserProfile>> {
    final RelationCollectUsersCallback owner;

    RelationCollectUsersTypeToken(RelationCollectUsersCallback owner) {
        this.owner = owner;
    }
}
