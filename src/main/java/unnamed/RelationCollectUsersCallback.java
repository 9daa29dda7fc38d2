/*
 * Retrofit callback for one page of the users who collected a song. It checks code 2000, parses
 * data.users with a Gson that routes UserProfile through UserTypeAdapters, and writes the users
 * into the fragment's RelationAdapter. It shares three pieces of fragment state: pageToken decides
 * between replacing and appending and is then moved to data.next_key, noMore is set on an empty
 * page, and stopRefreshing ends every outcome. Failures touch only the refresh indicator.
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
 * Loads the users who collected a full song page by page; the users list sits under data, and
 * next_key also sits under data.
 */
public class RelationCollectUsersCallback implements Callback {
    final RelationListFragment fragment;

    public RelationCollectUsersCallback(RelationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object object, Response response) {
        // Assumes Retrofit delivered a JsonElement; the Response is passed along but never read.
        handleResponse((JsonElement) object, response);
    }

    @Override
    public void failure(final RetrofitError error) {
        fragment.stopRefreshing();
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        JsonObject jsonObject = apiResponse.getAsJsonObject();
        // A missing code field throws here instead of reaching the else branch.
        int code = jsonObject.get("code").getAsInt();
        // Other codes leave the list and the page token unchanged and only stop the refresh.
        if (code == 2000) {
            JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
            JsonArray dataArray = dataObject.get("users").getAsJsonArray();

            // The Gson is built anew for each page so that every UserProfile goes through
            // UserTypeAdapters.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(UserProfile.class, new UserTypeAdapters())
                    .create();

            // The token subclass keeps the UserProfile element type; a raw List type would make
            // Gson produce untyped maps.
            Type type = new RelationCollectUsersTypeToken(this).getType();
            List<UserProfile> userList = gson.fromJson(dataArray, type);

            // Here the first page token is "1", not "0". That page replaces the list; later pages
            // append.
            if ("1".equals(fragment.pageToken)) {
                ((RelationAdapter) fragment.adapter).setRelations(userList);
            } else {
                ((RelationAdapter) fragment.adapter).addRelations(userList);
            }

            // An empty page ends paging through noMore; next_key is still read afterwards and must
            // exist.
            if (userList.size() == 0)
                fragment.noMore = true;

            // Example: page "1" brings users and next_key "2", so the next call sees "2" and
            // appends.
            fragment.pageToken = dataObject.get("next_key").getAsString();
            fragment.stopRefreshing();
        } else {
            fragment.stopRefreshing();
        }
    }
}
