/*
 * Header for one song: its cover, name, singer, comment and collect counts, and a play image that
 * reflects playStatus. setData stores the song that the other methods act on. Opening the collect
 * tab starts RelationListActivity_ listing the song's collecting users. playSong hands the song to
 * the listener given through setSongPlayerListener.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.RelationListActivity_;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;

import unnamed.LazyLoadFragment;
import unnamed.MusicPlayer;

public class FullSongHeaderView extends RelativeLayout {
	protected TextView songName;
	protected TextView singer;
	protected ImageView playBg;

	protected TextView commentNum;
	protected RemoteDraweeView albumCover;
	protected TextView collectNum;

	public FullSongHeaderView(Context context) {
		super(context);
	}

	public FullSongHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FullSongHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private Song song;

	public void setData(Song song) {
		// A null song is ignored, so the previous contents stay on screen.
		if (song != null) {
			this.song = song;
			albumCover.setUri(Uri.parse(song.photoUrl));
			commentNum.setText(String.valueOf(song.commentNum));
			collectNum.setText(String.valueOf(song.collectNum));
			singer.setText(song.singer);
			songName.setText(song.songName);

			updatePlayStatus();
		}
	}

	/**
	 * A status that matches none of the three cases changes neither the image nor the animation.
	 */
	private void updatePlayStatus() {
		switch (song.playStatus) {

			case play: {
				// Clearing here stops any loading animation left from an earlier loading state.
				playBg.clearAnimation();
				playBg.setImageDrawable(getResources().getDrawable(R.drawable.play_detail_play));
				break;
			}

			case loading: {
				// 播放
				Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.play_loading_animation);
				playBg.startAnimation(operatingAnim);

				playBg.setImageDrawable(getResources().getDrawable(R.drawable.play_detail_loading));
				
				break;
			}

			case pause: {
				// 暂停
				playBg.clearAnimation();
				playBg.setImageDrawable(getResources().getDrawable(R.drawable.play_detail_pause));
				break;
			}
		}
	}

	public void onCollectTabClick(View target) {
		// Only collect_tab is handled; clicks from any other view do nothing.
		switch (target.getId()) {
			case R.id.collect_tab: {
				// 喜欢列表
				try {
					// The list is keyed by song.id. Any failure, including a NullPointerException
					// when no song has been set, is printed instead of thrown.
					Intent intent = RelationListActivity_.intentBuilder(getContext())
							.setPageType(LazyLoadFragment.FragmentType.collectUsers).setSessionId(song.id).get();
					getContext().startActivity(intent);
				}
				catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
		}
	}

	private BaseSongListFragment.SongPlayerListener songPlayerListener;

	public void setSongPlayerListener(BaseSongListFragment.SongPlayerListener songPlayerListener) {
		this.songPlayerListener = songPlayerListener;
	}

	public void playSong() {
		// Without a listener this does nothing. With one, the stored song is sent with song cache
		// mode and order play mode.
		if (songPlayerListener != null) {
			songPlayerListener.onSongAction(song, MusicPlayer.CacheMode.song, MusicPlayer.PlayMode.order);
		}
	}
}
