package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.muawc.R;

import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;

public final class AddFriendsPicItemView_ 
	extends AddFriendsPicItemView 
	implements ViewFinder, InjectionTarget
{
	

	/**
	 * Guards against inflating the item layout twice when onFinishInflate is called more than
	 * once.
	 */
	private boolean alreadyInflated = false;

	private final InjectionHelper viewNotifier = new InjectionHelper();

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
			viewNotifier.inject((ViewFinder) this);
		}
		super.onFinishInflate();
	}

	/**
	 * Swaps in this view's helper to register the target, then restores the previous helper.
	 */
	private void initDependencies() {
		InjectionHelper previousNotifier = InjectionHelper.swap(viewNotifier);
		InjectionHelper.setTarget(this);
		InjectionHelper.swap(previousNotifier);
	}



	@Override
	public void bindViews(ViewFinder finder) {
		// These ids must exist in the layout for setData to work.
		albumCover = (SquareImageView) finder.findViewById(R.id.album_cover);
		songNameView = (TextView) finder.findViewById(R.id.song_name);
		singerNameView = (TextView) finder.findViewById(R.id.singer);
	}

}
