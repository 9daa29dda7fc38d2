package unnamed;

import com.lornelio.music.fragments.AddFriendsFragment;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the friend list response for AddFriendsFragment.
 */
public class AddFriendsCallback implements Callback {

  final AddFriendsFragment fragment;

  public AddFriendsCallback(AddFriendsFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void success(Object t, Response response) {
    handleResponse((ApiResponse) t, response);
  }

  public void handleResponse(ApiResponse responseResult, Response response) {
    JsonObject json = responseResult.getJson();
    int status = json.b("code").e();
    // Only code 2000 is acted on. Any other code leaves the list and the refresh state untouched.
    switch (status) {
      case 2000:
        JsonArray usersData = json.b("data").l();

        List friendList = (List) new GsonBuilder().a(UserProfile.class,
            new UserTypeAdapters())
            .a().a(usersData, new FriendListTypeToken(this)
            .b());
        // Assumes the fragment's adapter is an AddFriendsAdapter. Anything else throws
        // ClassCastException.
        AddFriendsAdapter adapter = (AddFriendsAdapter) fragment.adapter;
        adapter.setItems(friendList);

        // noMore keeps LoadMoreScrollListener from asking for further pages.
        fragment.noMore = true;
        fragment.stopRefreshing();
        break;
      default:
        break;
    }
  }

  @Override
  public void failure(RetrofitError retrofitError) {
    fragment.stopRefreshing();
  }

}
