/*
 * Loads the accounts already bound to the user, stores each in the activity's account map keyed by
 * platform, then refreshes the activity's account views. Only code 2000 is applied; failures and
 * other codes change nothing.
 */
package unnamed;

import com.lornelio.music.activities.BindAccountActivity;
import com.lornelio.music.gsonadapters.AccountTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class LoadBoundAccountsCallback implements Callback {

    final BindAccountActivity activity;

    public LoadBoundAccountsCallback(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        handleAccountsResponse((JsonElement) o, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
    }

    public void handleAccountsResponse(JsonElement apiResponse, Response response) {
        JsonObject wholeResponse = apiResponse.getAsJsonObject();
        int code = wholeResponse.get("code").getAsInt();
        if (code == 2000) {
            JsonArray dataJson = wholeResponse.get("data").getAsJsonArray();
            final Gson gson = new GsonBuilder()
                    .registerTypeAdapter(ThirdPartyAccount.class, new AccountTypeAdapters())
                    .create();
            // The type token gives Gson the full list type, and AccountTypeAdapters turns each
            // array element into a ThirdPartyAccount.
            List<ThirdPartyAccount> accountList = gson.fromJson(dataJson, new AccountListTypeToken(this).getType());
            for (ThirdPartyAccount account : accountList) {
                // Entries are added to what the map already holds; nothing is removed first.
                BindAccountActivity.getAccounts(activity).put(account.platform, account);
            }
            BindAccountActivity.refreshAccountViews(activity);
        }
    }
}
