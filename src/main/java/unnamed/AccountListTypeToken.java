/*
 * Captures the generic type ArrayList of ThirdPartyAccount at runtime so Gson can deserialize a
 * JSON array into that list.
 */
package unnamed;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class AccountListTypeToken extends TypeToken<ArrayList<ThirdPartyAccount>> {

    final LoadBoundAccountsCallback owner;
    AccountListTypeToken(LoadBoundAccountsCallback callback) {
        owner = callback;
    }
}
