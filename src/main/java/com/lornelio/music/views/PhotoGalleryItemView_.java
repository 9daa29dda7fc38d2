/*
 * Inflates view_photo_gallery_item into the cell, binds imageView and then attaches the click
 * handler to it. The constructor registers the view with its own notifier. onFinishInflate
 * inflates once and fires it, and build calls it for cells made in code.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class PhotoGalleryItemView_ extends PhotoGalleryItemView implements OnViewChangedListener {

	/**
	 * Makes inflation and binding happen only once per view.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public PhotoGalleryItemView_(Context context) {
		super(context);
		init();
	}

	public PhotoGalleryItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public static PhotoGalleryItemView build(Context context) {
		PhotoGalleryItemView_ view = new PhotoGalleryItemView_(context);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_photo_gallery_item, this);
			notifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init() {
		// The static registration goes to the current notifier, so this cell's notifier is swapped
		// in and the previous one restored.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		this.imageView = (RemoteDraweeView) finder.findViewById(R.id.image);
		// The click listener needs imageView, so it is set only after binding.
		initClick();
	}

}
