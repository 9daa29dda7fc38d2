/*
 * Inflates view_full_song_header into the header and wires it up. onViewChanged binds the six
 * display fields and attaches click listeners to the play button, album cover and collect tab. The
 * constructor registers the view with its own notifier. onFinishInflate inflates once and fires
 * that notifier, so setData is usable only after it. build gives the same result for a view
 * created in code.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.muawc.R;

import unnamed.FullSongHeaderPlayClick;
import unnamed.FullSongHeaderCoverClick;
import unnamed.FullSongHeaderCollectTabClick;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class FullSongHeaderView_ extends FullSongHeaderView implements OnViewChangedListener {

	/**
	 * Guards the one-time inflation when onFinishInflate is called again.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public FullSongHeaderView_(Context context) {
		super(context);
		init();
	}

	public FullSongHeaderView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FullSongHeaderView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public static FullSongHeaderView build(Context context) {
		FullSongHeaderView_ view = new FullSongHeaderView_(context);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_full_song_header, this);
			notifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init() {
		// Registration goes to the current static notifier, so this view's notifier is swapped in
		// for the call and the previous one is put back.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		this.songName = (TextView) finder.findViewById(R.id.song_name);
		this.singer = (TextView) finder.findViewById(R.id.singer);
		this.playBg = (ImageView) finder.findViewById(R.id.play_bg);
		this.commentNum = (TextView) finder.findViewById(R.id.comment_num);
		this.albumCover = (RemoteDraweeView) finder.findViewById(R.id.album_cover);
		this.collectNum = (TextView) finder.findViewById(R.id.collect_num);
		View playBtn = finder.findViewById(R.id.play_btn);
		// Each listener is attached only if the layout has that view, so a layout without
		// play_btn, album_cover or collect_tab still binds.
		if (playBtn != null) {
			playBtn.setOnClickListener(new FullSongHeaderPlayClick(this));
		}
		if (albumCover != null) {
			albumCover.setOnClickListener(new FullSongHeaderCoverClick(this));
		}
		View collectTab = finder.findViewById(R.id.collect_tab);
		if (collectTab != null) {
			collectTab.setOnClickListener(new FullSongHeaderCollectTabClick(this));
		}
	}

}
