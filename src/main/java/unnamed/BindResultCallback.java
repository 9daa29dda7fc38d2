/*
 * Handles the server reply to linking a third-party account: code 7500 shows an already-bound
 * toast, and code 2000 records the account in the activity's account map and refreshes its views.
 */
package unnamed;

import android.widget.Toast;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.BindAccountActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonElement;

class BindResultCallback implements Callback {

    final ThirdPartyLoginListener owner;
    /**
     * The login result whose pid, platform and access token are copied into the stored account.
     */
    final SocialUser account;

    BindResultCallback(ThirdPartyLoginListener thirdPartyLoginListener, SocialUser account) {
        owner = thirdPartyLoginListener;
        this.account = account;
    }

    @Override
    public void success(Object o, Response response) {
        handleBindResponse((JsonElement) o, response);
    }

    /**
     * Failures are ignored, with no toast and no state change.
     */
    @Override
    public void failure(RetrofitError retrofitError) {
    }

    public void handleBindResponse(JsonElement apiResponse, Response response) {
        int code = apiResponse.getAsJsonObject().get("code").getAsInt();
        if (code == 7500) {
            Toast.makeText(owner.activity, owner.activity.getString(R.string.already_bind_account), Toast.LENGTH_SHORT).show();
        }
        if (code == 2000) {
            final ThirdPartyAccount thirdPartyAccount = new ThirdPartyAccount();
            // A newly bound account is never marked as the main account.
            thirdPartyAccount.isMainAccount = false;
            thirdPartyAccount.pid = account.pid;
            thirdPartyAccount.platform = account.platform;
            thirdPartyAccount.token = account.accessToken;
            // Stored under its platform, then the activity's account views are refreshed.
            BindAccountActivity.getAccounts(owner.activity).put(account.platform, thirdPartyAccount);
            BindAccountActivity.refreshAccountViews(owner.activity);
        }
    }
}
