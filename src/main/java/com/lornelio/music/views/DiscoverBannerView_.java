/*
 * Inflates view_discover_banner into the banner, binds viewPager and indicator from it, and then
 * calls setUp. Each constructor registers the view with its own notifier. The framework calls
 * onFinishInflate after XML inflation, and build calls it for a view made in code; either way it
 * fires the notifier, which runs onViewChanged.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.lornelio.muawc.R;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class DiscoverBannerView_ extends DiscoverBannerView implements OnViewChangedListener {

	/**
	 * Keeps the layout from being inflated twice if onFinishInflate runs more than once.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public DiscoverBannerView_(Context context) {
		super(context);
		init();
	}

	public DiscoverBannerView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DiscoverBannerView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public static DiscoverBannerView build(Context context) {
		DiscoverBannerView_ view = new DiscoverBannerView_(context);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_discover_banner, this);
			notifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init() {
		// With this view's notifier swapped in, the static register call attaches to it. Restoring
		// the previous notifier leaves other views' registration untouched.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		this.viewPager = (ViewPager) finder.findViewById(R.id.view_pager);
		this.indicator = (CirclePageIndicator) finder.findViewById(R.id.indicator);
		setUp();
	}

}
