/*
 * Collects or uncollects a song through a signed song API and reports the result through
 * CollectCallback. A collect may show a one-time tip, tracked both in a static flag and in a
 * stored preference.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.lornelio.muawc.R;
import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.models.Song;

import java.util.TreeMap;

public class SongCollectHelper extends ActionCallbacks {

    public static void toggleCollect(Song song, DialogActionListener callback) {
        if (song != null) {
            // The preference is read only while the flag is false; an empty stored value shows the
            // tip and sets the flag, and the key is then written so later launches skip the toast.
            if (!song.isCollected && !EnjoyApplication.collectTipShown) {
                Context context = EnjoyApplication.getInstance();
                String value = SpUtils.getStringWithDefault(context, "SHOW_COLLECT_TIP", "");
                EnjoyApplication.collectTipShown = (value.equals(""));
                if (EnjoyApplication.collectTipShown) {
                    Toast.makeText(context, context.getString(R.string.collect_tip), Toast.LENGTH_SHORT).show();
                }
                SpUtils.putString(context, "SHOW_COLLECT_TIP", "yes");
            }
            final CollectCallback collectCallback = new CollectCallback(callback);
            final TreeMap<String, String> params = new TreeMap<>();
            params.put("uid", LoginSession.getLoginUidText());
            final SongApi songApi = ApiClient.createSignedAdapter(params).create(SongApi.class);
            if (song.isCollected) {
                // sid prefers songId and falls back to id when songId is 0: songId 0 and id 7 give
                // sid "7".
                params.put("sid", String.valueOf(song.songId != 0L ? song.songId : song.id));
                songApi.uncollectBigSong(params, collectCallback);
            } else {
                params.put("sid", String.valueOf(song.songId != 0L ? song.songId : song.id));
                // usid is song.id as it is, since a nonzero id is kept and 0 stays 0.
                params.put("usid", String.valueOf(song.id != 0L ? song.id : 0L));
                songApi.collectBigSong(params, collectCallback);
            }
        }
    }
}
