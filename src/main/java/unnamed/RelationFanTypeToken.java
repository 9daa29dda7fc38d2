package unnamed;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps ArrayList<UserProfile> as a runtime type Gson can parse into.
 */
class RelationFanTypeToken extends TypeToken<ArrayList<UserProfile>> {
    final RelationFanCallback owner;

    RelationFanTypeToken(RelationFanCallback owner) {
        this.owner = owner;
    }
}
