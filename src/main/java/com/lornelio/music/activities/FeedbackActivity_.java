/*
 * Binds FeedbackActivity to activity_feedback. When the content view is set, it assigns header and
 * inputText and runs initView. It reads no extras and attaches no click listeners; the header
 * listener comes from initView.
 */
package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedbackActivity_ extends FeedbackActivity
	implements HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier onViewChangedNotifier_ =
		new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration in injectDependencies must happen while this notifier is current so it
		// attaches to this activity. The old notifier is put back after super.onCreate.
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		injectDependencies(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Leads to onViewChanged through the setContentView overrides below.
		setContentView(R.layout.activity_feedback);
	}

	private void injectDependencies(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every setContentView form notifies, so the views are rebound and initView runs again on
		// each call.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FeedbackActivity_.IntentBuilder createIntentBuilder(Context context) {
		return new IntentBuilder(context);
	}

    // Older platforms do not route the back key to onBackPressed
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A held back key triggers onBackPressed only on its first event.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public View findViewById(int id) {
		// HasViews needs this non-generic form: since API 26 the Activity one is generic.
		return super.findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		header = (CustomHeaderView) hasViews.findViewById(R.id.header);
		inputText = (EditText) hasViews.findViewById(R.id.input_text);
		// Runs after both fields are set, because initView uses header and the delayed focus uses
		// inputText.
		initView();
	}

	public static class IntentBuilder extends org.androidannotations.api.builder.IntentBuilder<FeedbackActivity_.IntentBuilder> {

		public IntentBuilder(Context context) {
			super(context, FeedbackActivity_.class);
		}
	}

}
