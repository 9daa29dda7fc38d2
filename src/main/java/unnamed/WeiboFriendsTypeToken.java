/*
 * Gson TypeToken subclass that yields the ArrayList<UserProfile> type used by
 * WeiboFriendsCallback.
 */
package unnamed;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class WeiboFriendsTypeToken extends TypeToken<ArrayList<UserProfile>> {
    final WeiboFriendsCallback owner;

    WeiboFriendsTypeToken(WeiboFriendsCallback owner) {
        this.owner = owner;
    }
}
