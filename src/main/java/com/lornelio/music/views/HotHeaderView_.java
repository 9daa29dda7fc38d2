/*
 * Inflates view_hot_header into the header, binds nameView and then makes the view clickable. The
 * constructor registers for the view-changed callback with its own notifier. onFinishInflate
 * inflates once and fires it; build does the same for views made in code.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class HotHeaderView_ extends HotHeaderView implements OnViewChangedListener {

	/**
	 * Prevents a second inflation when onFinishInflate is called again.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public HotHeaderView_(Context context) {
		super(context);
		init();
	}

	public HotHeaderView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HotHeaderView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public static HotHeaderView build(Context context) {
		HotHeaderView_ view = new HotHeaderView_(context);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_hot_header, this);
			notifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init() {
		// Registration targets the current static notifier, so this view's notifier is swapped in
		// and the previous one restored.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		this.nameView = (TextView) finder.findViewById(R.id.name);
		// initClick runs after nameView is bound, so setData works once a click can arrive.
		initClick();
	}

}
