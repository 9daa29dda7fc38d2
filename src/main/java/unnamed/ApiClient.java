package unnamed;

import com.google.gson.Gson;
import com.lornelio.muawc.R;
import com.lornelio.music.EnjoyApplication;
import com.squareup.okhttp.OkHttpClient;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Builds the REST adapters of the backend. The endpoint is the api_endpoint setting; bodies and
 * replies are JSON. Each service takes the request's parameters, which sign the request.
 */
public class ApiClient {
    private static final OkHttpClient httpClient = new OkHttpClient();
    private static final Gson gson = new Gson();

    private static RestAdapter.Builder builder() {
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
     * An adapter whose requests carry the "sign" header: the MD5 of the parameters as
     * key=value pairs joined with '&amp;' in key order. It is computed when the request is sent,
     * so parameters added to the map after this call are covered too.
     */
    public static RestAdapter createSignedAdapter(final TreeMap<String, String> params) {
        return builder().setRequestInterceptor(new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("sign", sign(params));
            }
        }).build();
    }

    static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static SongApi createMusicService(TreeMap<String, String> params) {
        return createSignedAdapter(params).create(SongApi.class);
    }

    public static UserApi createAccountService(TreeMap<String, String> params) {
        return createSignedAdapter(params).create(UserApi.class);
    }

    public static DiscoveryApi createPlaylistService(TreeMap<String, String> params) {
        return createSignedAdapter(params).create(DiscoveryApi.class);
    }

    public static PlaylistApi createCommentService(TreeMap<String, String> params) {
        return createSignedAdapter(params).create(PlaylistApi.class);
    }

    public static MiscApi createFeedService(TreeMap<String, String> params) {
        return createSignedAdapter(params).create(MiscApi.class);
    }

    public static PublicMusicApi createSearchService(TreeMap<String, String> params) {
        return createSignedAdapter(params).create(PublicMusicApi.class);
    }

    public static NoticeApi createNoticeService(TreeMap<String, String> params) {
        return createSignedAdapter(params).create(NoticeApi.class);
    }
}
