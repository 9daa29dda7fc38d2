/*
 * Loads the friends list into the RelationListFragment from a single response, not page by page.
 * On code 2000 data.friends is parsed with UserTypeAdapters and always replaces the
 * RelationAdapter's list. pageToken is neither read nor written. Every path, failure included,
 * ends by stopping the refresh.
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

public class WeiboFriendsCallback implements Callback {
    final RelationListFragment fragment;

    public WeiboFriendsCallback(RelationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object object, Response response) {
        handleResponse((JsonElement) object, response);
    }

    @Override
    public void failure(final RetrofitError error) {
        // A failure leaves the current list and noMore as they were.
        fragment.stopRefreshing();
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        JsonObject jsonObject = apiResponse.getAsJsonObject();
        int code = jsonObject.get("code").getAsInt();
        // Codes other than 2000 leave the adapter untouched and only stop the refresh.
        if (code == 2000) {
            JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
            // friends sits under data, and no next_key is read.
            JsonArray dataArray = dataObject.get("friends").getAsJsonArray();

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(UserProfile.class, new UserTypeAdapters())
                    .create();

            // The token captures ArrayList<UserProfile> so that Gson parses a typed list.
            Type type = new WeiboFriendsTypeToken(this).getType();
            List<UserProfile> userList = gson.fromJson(dataArray, type);

            ((RelationAdapter) fragment.adapter).setRelations(userList);
            // noMore is set whatever the list size, since unlike the paged callbacks there is no
            // token to advance.
            fragment.noMore = true;
            fragment.stopRefreshing();
        } else {
            fragment.stopRefreshing();
        }
    }
}
