/*
 * AndroidAnnotations subclass of AddFriendsPicItemView that inflates view_add_friends_pic_item and
 * binds the cover, song name and singer fields. Binding happens through the same notifier sequence
 * as the other generated views: register in the constructor, then notify from the first
 * onFinishInflate.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class AddFriendsPicItemView_ 
	extends AddFriendsPicItemView 
	implements OnViewChangedListener
{
	

	/**
	 * Guards against a second inflate if onFinishInflate is called again.
	 */
	private boolean alreadyInflated = false;

	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	/**
	 * There is no build() factory here. When created with this constructor, nothing calls
	 * onFinishInflate, so the fields stay null until someone does.
	 */
	public AddFriendsPicItemView_(Context context) {
		super(context);
		initDependencies();
	}

	public AddFriendsPicItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDependencies();
	}

	public AddFriendsPicItemView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDependencies();
	}



	@Override
	public void onFinishInflate() {
		if (!alreadyInflated) {
			alreadyInflated = true;
			inflate(getContext(), R.layout.view_add_friends_pic_item, this);
			viewNotifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void initDependencies() {
		// Registers this view on its own notifier, then restores the previously installed
		// notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}



	@Override
	public void onViewChanged(HasViews finder) {
		// The casts assume the layout ids hold these view types.
		albumCover = (SquareImageView) finder.findViewById(R.id.album_cover);
		songNameView = (TextView) finder.findViewById(R.id.song_name);
		singerNameView = (TextView) finder.findViewById(R.id.singer);
	}

}
