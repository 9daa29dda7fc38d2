/*
 * Inflates view_photo_bucket_item into the item and binds nameView and coverView from it; no
 * listeners are attached. The constructor registers the view with its own notifier, and
 * onFinishInflate inflates once and fires it. This class has only the attribute constructor, so
 * its factory is named create and takes an AttributeSet.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class PhotoBucketItemView_ extends PhotoBucketItemView implements OnViewChangedListener {

	/**
	 * Set on the first inflation, so repeated onFinishInflate calls skip inflating and binding.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public PhotoBucketItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public static PhotoBucketItemView create(Context context, AttributeSet attrs) {
		PhotoBucketItemView_ view = new PhotoBucketItemView_(context, attrs);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_photo_bucket_item, this);
			notifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init() {
		// This view's notifier is made current only for the register call; the previous one is
		// then restored.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		this.nameView = (TextView) finder.findViewById(R.id.txt_name);
		this.coverView = (RemoteDraweeView) finder.findViewById(R.id.img);
	}

}
