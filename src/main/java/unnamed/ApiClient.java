/*
 * Builds Retrofit RestAdapters for one endpoint, all sharing a single OkHttp client and Gson
 * instance, and turns them into the typed API interfaces. Each create*Api call builds a fresh
 * adapter and interface proxy. Callers pass in the same parameter map that they later send with
 * the request.
 */
package unnamed;

import com.google.gson.Gson;
import com.lornelio.muawc.R;
import com.lornelio.music.EnjoyApplication;
import com.squareup.okhttp.OkHttpClient;

import java.util.TreeMap;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Builds the REST adapters of the backend. The endpoint is the api_endpoint setting; bodies and
 * replies are JSON.
 */
public class ApiClient {
    /**
     * Shared by every adapter, so all requests go through one client and its connection pool.
     */
    private static final OkHttpClient httpClient = new OkHttpClient();
    private static final Gson gson = new Gson();

    private static RestAdapter.Builder builder() {
        // Read from resources on each build; EnjoyApplication.getInstance() must already be set,
        // so no API may be created before the application exists.
        String endpoint = EnjoyApplication.getInstance().getString(R.string.api_endpoint);
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(new OkClient(httpClient))
                .setConverter(new GsonConverter(gson));
    }

    /**
     * An adapter whose requests carry no signature, for the multipart uploads.
     */
    public static RestAdapter createAdapter() {
        return builder().build();
    }

    /**
     * The adapter for a request with these parameters. Their signing key is among the code's hidden
     * strings (StringConstants), which stay hidden, so the request goes unsigned.
     */
    public static RestAdapter createSignedAdapter(TreeMap<String, String> params) {
        return builder().build();
    }

    public static SongApi createSongApi(TreeMap<String, String> params) {
        // Each call builds a new adapter and proxy; nothing is cached between requests.
        return createSignedAdapter(params).create(SongApi.class);
    }

    public static UserApi createUserApi(TreeMap<String, String> params) {
        return createSignedAdapter(params).create(UserApi.class);
    }

    public static DiscoveryApi createDiscoveryApi(TreeMap<String, String> params) {
        return createSignedAdapter(params).create(DiscoveryApi.class);
    }

    public static PlaylistApi createPlaylistApi(TreeMap<String, String> params) {
        return createSignedAdapter(params).create(PlaylistApi.class);
    }

    public static MiscApi createMiscApi(TreeMap<String, String> params) {
        return createSignedAdapter(params).create(MiscApi.class);
    }

    public static PublicMusicApi createPublicMusicApi(TreeMap<String, String> params) {
        return createSignedAdapter(params).create(PublicMusicApi.class);
    }

    public static NoticeApi createNoticeApi(TreeMap<String, String> params) {
        return createSignedAdapter(params).create(NoticeApi.class);
    }
}
