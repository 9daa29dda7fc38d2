/*
 * Parses a paged user-list response and hands it to the RelationListFragment, sharing state with
 * it through pageToken, adapter and noMore. On code 2000 the data array is parsed with
 * UserTypeAdapters. The result replaces the adapter's list when pageToken is "0" and is appended
 * otherwise, and the top-level next_key becomes the new token. Every path, failures included, ends
 * by stopping the refresh.
 */
package unnamed;

import com.lornelio.music.fragments.RelationListFragment;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import java.lang.reflect.Type;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Loads followed users or fans page by page into the fragment's relation adapter.
 */
public class RelationFollowCallback implements Callback {
    final RelationListFragment fragment;

    public RelationFollowCallback(RelationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object object, Response response) {
        handleResponse((JsonElement) object, response);
    }

    @Override
    public void failure(final RetrofitError error) {
        // A failure leaves pageToken and noMore as they were.
        fragment.stopRefreshing();
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        JsonObject jsonObject = apiResponse.getAsJsonObject();
        int code = jsonObject.get("code").getAsInt();
        // Other codes leave the adapter and the page token untouched and only stop the refresh.
        if (code == 2000) {
            // Here data is itself the user array, and next_key sits beside it at the top level.
            JsonArray dataArray = jsonObject.get("data").getAsJsonArray();

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(UserProfile.class, new UserTypeAdapters())
                    .create();

            Type type = new RelationFollowTypeToken(this).getType();
            List<UserProfile> userList = gson.fromJson(dataArray, type);

            // For example, the token "0" replaces the list; once next_key has stored some other
            // token, later pages are appended.
            if ("0".equals(fragment.pageToken)) {
                ((RelationAdapter) fragment.adapter).setRelations(userList);
            } else {
                ((RelationAdapter) fragment.adapter).addRelations(userList);
            }

            if (userList.size() == 0)
                fragment.noMore = true;

            // The token is set after the "0" check, so that check saw the token of the page just
            // answered.
            fragment.pageToken = jsonObject.get("next_key").getAsString();
            fragment.stopRefreshing();
        } else {
            fragment.stopRefreshing();
        }
    }
}
