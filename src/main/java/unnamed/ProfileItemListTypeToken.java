/*
 * Gson type token for ArrayList<CategoryNode> that keeps a reference to the
 * EditProfileLocationCallback passed in.
 */
package unnamed;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class ProfileItemListTypeToken extends TypeToken<ArrayList<CategoryNode>> {

    final EditProfileLocationCallback outer;


    ProfileItemListTypeToken(EditProfileLocationCallback callback) {
        outer = callback;
    }
}
