/*
 * Inflates view_discover_category into the category view and binds coverView and nameView from it
 * before calling initListeners. The constructor registers the view with a private notifier.
 * onFinishInflate inflates once and fires that notifier, so setData is usable only after
 * onFinishInflate, which build calls for views made in code.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class DiscoverCategoryView_ extends DiscoverCategoryView implements OnViewChangedListener {

	/**
	 * Set on the first onFinishInflate, so later calls skip inflating and binding.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public DiscoverCategoryView_(Context context) {
		super(context);
		init();
	}

	public DiscoverCategoryView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DiscoverCategoryView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public static DiscoverCategoryView build(Context context) {
		DiscoverCategoryView_ view = new DiscoverCategoryView_(context);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_discover_category, this);
			notifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init() {
		// The static register call attaches to whichever notifier is current; swapping in this
		// view's notifier, then restoring the old one, scopes the registration to this view.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		this.coverView = (RemoteDraweeView) finder.findViewById(R.id.category_bg);
		this.nameView = (TextView) finder.findViewById(R.id.category_name);
		// Clicks are wired only after the views exist.
		initListeners();
	}

}
