package unnamed;

import java.util.ArrayList;

/**
 * Subclassed so the generic list type survives erasure during deserialization.
 */
class FriendListTypeToken extends TypeToken<ArrayList<SongListResult>> {
  final AddFriendsCallback outer;

  FriendListTypeToken(AddFriendsCallback outer) {
    super();
    this.outer = outer;
  }
}
