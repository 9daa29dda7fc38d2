/*
 * Gson TypeToken subclass that yields the ArrayList<UserProfile> type used by
 * SearchFriendCallback.
 */
package unnamed;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class SearchFriendTypeToken extends TypeToken<ArrayList<UserProfile>> {
    final SearchFriendCallback owner;

    SearchFriendTypeToken(SearchFriendCallback owner) {
        this.owner = owner;
    }
}
