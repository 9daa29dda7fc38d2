package unnamed;

import java.util.ArrayList;

/**
 * Fixes the type argument ArrayList<CategoryNode> whose getType() the list callback passes to
 * fromJson.
 */
class ProfileItemListTypeToken extends GenericType<ArrayList<CategoryNode>> {

    final EditProfileListCallback outer;


    ProfileItemListTypeToken(EditProfileListCallback callback) {
        outer = callback;
    }
}
