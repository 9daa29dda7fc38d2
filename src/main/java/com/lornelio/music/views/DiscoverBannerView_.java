package com.lornelio.music.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.lornelio.muawc.R;
import com.viewpagerindicator.CirclePageIndicator;

import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;

/**
 * Inflates view_discover_banner into this view, binds viewPager and indicator, then runs setUp.
 */
public final class DiscoverBannerView_ extends DiscoverBannerView implements ViewFinder, InjectionTarget {

	private boolean inflated = false;
	private final InjectionHelper notifier = new InjectionHelper();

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

	/**
	 * The view is built in code, so onFinishInflate is called by hand.
	 */
	public static DiscoverBannerView create(Context context) {
		DiscoverBannerView_ view = new DiscoverBannerView_(context);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		// The guard keeps inflation and binding to one run, even if onFinishInflate is called
		// twice.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_discover_banner, this);
			notifier.notifyViewChanged((ViewFinder) this);
		}
		super.onFinishInflate();
	}

	private void init() {
		// This view's notifier is swapped in only while registering, and the previous one is
		// restored.
		InjectionHelper previous = InjectionHelper.replaceNotifier(notifier);
		InjectionHelper.registerOnViewChangedListener((InjectionTarget) this);
		InjectionHelper.replaceNotifier(previous);
	}

	@Override
	public void onViewChanged(ViewFinder finder) {
		this.viewPager = (ViewPager) finder.findViewById(R.id.view_pager);
		this.indicator = (CirclePageIndicator) finder.findViewById(R.id.indicator);
		// setUp dereferences both children, so it must come after they are bound.
		setUp();
	}

}
