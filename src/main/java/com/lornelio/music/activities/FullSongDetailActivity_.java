/*
 * Starts FullSongDetailActivity with a song id. It reads the "id" extra into songId, sets
 * activity_base_fragment and, once the view is set, calls initFragment. IntentBuilder.withSongId
 * writes the same "id" key as a long, so the id given there is the one the fragment is built with.
 */
package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FullSongDetailActivity_ extends FullSongDetailActivity
	implements HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier onViewChangedNotifier_ =
		new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		injectDependencies(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_base_fragment);
	}

	private void injectDependencies(Bundle savedInstanceState) {
		// Read before super.onCreate and before the layout is set, so songId is ready when
		// initFragment runs.
		loadSongIdExtra();
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView form calls initFragment again, which shows a fragment and binds the
		// music service again.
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

	public static FullSongDetailActivity_.IntentBuilder createIntentBuilder(Context context) {
		return new IntentBuilder(context);
	}

    // Older platforms do not route the back key to onBackPressed
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

	private void loadSongIdExtra() {
		final Bundle args = getIntent().getExtras();
		// A missing extra leaves songId at 0, or at its last value.
		if (args != null && args.containsKey("id")) {
			songId = args.getLong("id");
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Updates songId only; a fragment already shown is not rebuilt.
		loadSongIdExtra();
	}

	@Override
	public View findViewById(int id) {
		// HasViews needs this non-generic form: since API 26 the Activity one is generic.
		return super.findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// No view fields are bound; the only work is showing the fragment.
		initFragment();
	}

	public static class IntentBuilder extends org.androidannotations.api.builder.IntentBuilder<FullSongDetailActivity_.IntentBuilder> {

		public IntentBuilder(Context context) {
			super(context, FullSongDetailActivity_.class);
		}

		public FullSongDetailActivity_.IntentBuilder withSongId(long songId) {
			// For example, withSongId(42) stores 42L under "id".
			return super.extra("id", songId);
		}
	}

}
