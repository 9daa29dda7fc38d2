/*
 * Handles one page of friend search results for SearchFriendFragment, sharing pageToken, adapter
 * and noMore with it. On code 2000 the users array under data is parsed with UserTypeAdapters. It
 * replaces or extends the RelationAdapter's list depending on whether pageToken is "0", and
 * data.next_key becomes the new token. The refresh then stops and the keyboard is hidden, while
 * failures and other codes only stop the refresh.
 */
package unnamed;

import com.lornelio.music.fragments.SearchFriendFragment;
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

public class SearchFriendCallback implements Callback {
    final SearchFriendFragment fragment;

    public SearchFriendCallback(SearchFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object object, Response response) {
        handleResponse((JsonElement) object, response);
    }

    @Override
    public void failure(final RetrofitError error) {
        // The keyboard stays up on failure; only successful results hide it.
        fragment.stopRefreshing();
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        JsonObject jsonObject = apiResponse.getAsJsonObject();
        // If the body has no code field, get returns null and this line throws before the refresh
        // is stopped.
        int code = jsonObject.get("code").getAsInt();
        // Other codes skip everything but stopping the refresh.
        if (code == 2000) {
            JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
            JsonArray userList = dataObject.get("users").getAsJsonArray();

            //解析用户列表，更新adapter数据
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(UserProfile.class, new UserTypeAdapters())
                    .create();

            // The TypeToken subclass keeps the ArrayList<UserProfile> type at runtime, which
            // erased generics cannot do.
            Type type = new SearchFriendTypeToken(this).getType();
            List<UserProfile> users = gson.fromJson(userList, type);
            if ("0".equals(fragment.pageToken)) {
                ((RelationAdapter) fragment.adapter).setRelations(users);
            } else {
                ((RelationAdapter) fragment.adapter).addRelations(users);
            }
            //设置下一页数据key
            fragment.pageToken = dataObject.get("next_key").getAsString();

            // The token has already been replaced at this point, so an empty page still stores
            // data.next_key before noMore is set.
            if (users.size() == 0)
                fragment.noMore = true;

            //停止加载动画
            fragment.stopRefreshing();
            // Hides the keyboard as well as the list's refresh indicator, so the results can be seen.
            AppUtils.hideKeyboard(fragment.activityRef.get());
        } else {
            fragment.stopRefreshing();
        }
    }
}
