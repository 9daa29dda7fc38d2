/*
 * Gson TypeToken subclass whose getType() yields ArrayList<SongListResult> at runtime, for
 * AddFriendsCallback's deserialization.
 */
package unnamed;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class FriendListTypeToken extends TypeToken<ArrayList<SongListResult>> {
  final AddFriendsCallback outer;

  FriendListTypeToken(AddFriendsCallback outer) {
    super();
    this.outer = outer;
  }
}
