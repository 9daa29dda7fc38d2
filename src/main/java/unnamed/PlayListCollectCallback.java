package unnamed;

import com.lornelio.music.views.PlayListHeaderView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlayListCollectCallback implements Callback<ApiResponse> {
    final PlayListHeaderView headerView;

    public PlayListCollectCallback(PlayListHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void success(ApiResponse apiResponse, Response response) {
        onCollectResult(apiResponse, response);
    }

    /**
     * Flips the collected flag on any success without reading the response; a failure leaves the
     * flag unchanged.
     */
    public void onCollectResult(ApiResponse apiResponse, Response response) {
        PlayListHeaderView.getPlayList(headerView).isCollected = !PlayListHeaderView.getPlayList(headerView).isCollected;
    }


    @Override
    public void failure(RetrofitError error) {

    }
}
