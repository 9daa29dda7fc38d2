/*
 * Contract for a view that displays songs, reports through a player listener and updates the play
 * status of one song.
 */
package unnamed;

import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;

import java.util.List;

public interface SongListView {
    // 设置监听器
    void setListener(BaseSongListFragment.SongPlayerListener listener);
    // 更新播放
    void updateSongState(Song song, Song.PlayStatus playStatus);
    // 设置数据
    void showSongs(List<Song> songs);
    // 获取数据
    List<Song> getSongs();
}
