/*
 * Retrofit callback that fills the add-friends list from a JSON reply and stops the fragment's
 * refresh indicator on every outcome. On code 2000 the data array is read by Gson into a list and
 * handed to the fragment's AddFriendsAdapter. noMore is then set so the list is treated as
 * complete.
 */
package unnamed;

import com.lornelio.music.fragments.AddFriendsFragment;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class AddFriendsCallback implements Callback {

  final AddFriendsFragment fragment;

  public AddFriendsCallback(AddFriendsFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void success(Object t, Response response) {
    handleResponse((JsonElement) t, response);
  }

  public void handleResponse(JsonElement responseResult, Response response) {
    JsonObject json = responseResult.getAsJsonObject();
    // JsonObject.get returns null for a missing member, so a reply without a code field throws
    // here.
    int status = json.get("code").getAsInt();
    // Only code 2000 is acted on. Other codes leave the list untouched and only stop the refresh.
    switch (status) {
      case 2000:
        JsonArray usersData = json.get("data").getAsJsonArray();

        // The TypeToken subclass keeps the generic list type at runtime, and UserProfile values go
        // through UserTypeAdapters.
        List friendList = new GsonBuilder().registerTypeAdapter(UserProfile.class,
            new UserTypeAdapters())
            .create().fromJson(usersData, new FriendListTypeToken(this)
            .getType());
        AddFriendsAdapter adapter = (AddFriendsAdapter) fragment.adapter;
        adapter.setItems(friendList);

        // Setting noMore stops LoadMoreScrollListener from asking for further pages.
        fragment.noMore = true;
        fragment.stopRefreshing();
        break;
      default:
        fragment.stopRefreshing();
        break;
    }
  }

  @Override
  public void failure(RetrofitError retrofitError) {
    fragment.stopRefreshing();
  }

}
