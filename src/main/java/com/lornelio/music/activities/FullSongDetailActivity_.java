package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import unnamed.ActivityCounter;
import unnamed.IntentBuilderBase;
import unnamed.ViewFinder;
import unnamed.InjectionTarget;
import unnamed.InjectionHelper;

/**
 * Concrete song detail screen. It reads songId from the "id" extra before building the fragment.
 */
public final class FullSongDetailActivity_ extends FullSongDetailActivity
	implements ViewFinder, InjectionTarget
{

	private final InjectionHelper onViewChangedNotifier_ =
		new InjectionHelper();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		final InjectionHelper previousNotifier = InjectionHelper.replaceCurrent(onViewChangedNotifier_);
		injectDependencies(savedInstanceState);
		super.onCreate(savedInstanceState);
		InjectionHelper.replaceCurrent(previousNotifier);
		setContentView(R.layout.activity_base_fragment);
	}

	private void injectDependencies(Bundle savedInstanceState) {
		// songId is loaded before registering and before setContentView, because the view callback
		// builds the fragment from it.
		loadSongIdExtra();
		InjectionHelper.register(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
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
        if (ActivityCounter.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

	/**
	 * Without an "id" extra, songId keeps its previous value, which is 0 on first use.
	 */
	private void loadSongIdExtra() {
		final Bundle args = getIntent().getExtras();
		if (args != null && args.containsKey("id")) {
			songId = args.getLong("id");
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		loadSongIdExtra();
	}

	@Override
	public void onViewChanged(ViewFinder hasViews) {
		// Runs on every content change and replaces the fragment each time.
		initFragment();
	}

	public static class IntentBuilder extends IntentBuilderBase<FullSongDetailActivity_.IntentBuilder> {

		public IntentBuilder(Context context) {
			super(context, FullSongDetailActivity_.class);
		}

		/**
		 * Writes the "id" extra that loadSongIdExtra reads.
		 */
		public FullSongDetailActivity_.IntentBuilder withSongId(long songId) {
			return super.extra("id", songId);
		}
	}

}
