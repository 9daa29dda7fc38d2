package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.muawc.R;

import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;

/**
 * Inflates view_photo_gallery_item into this view, binds imageView, then attaches its click
 * listener.
 */
public final class PhotoGalleryItemView_ extends PhotoGalleryItemView implements ViewFinder, InjectionTarget {

	private boolean inflated = false;
	private final InjectionHelper notifier = new InjectionHelper();

	public PhotoGalleryItemView_(Context context) {
		super(context);
		init();
	}

	public PhotoGalleryItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * The view is built in code, so onFinishInflate is called by hand.
	 */
	public static PhotoGalleryItemView create(Context context) {
		PhotoGalleryItemView_ view = new PhotoGalleryItemView_(context);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		// The guard keeps inflation and binding to a single run.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_photo_gallery_item, this);
			notifier.notifyViewChanged((ViewFinder) this);
		}
		super.onFinishInflate();
	}

	private void init() {
		// This view's notifier is installed only while registering, then the previous one is
		// restored.
		InjectionHelper previous = InjectionHelper.replaceNotifier(notifier);
		InjectionHelper.registerOnViewChangedListener((InjectionTarget) this);
		InjectionHelper.replaceNotifier(previous);
	}

	@Override
	public void onViewChanged(ViewFinder finder) {
		this.imageView = (RemoteDraweeView) finder.findViewById(R.id.image);
		// The click listener needs imageView, so it is attached after binding.
		initClick();
	}

}
