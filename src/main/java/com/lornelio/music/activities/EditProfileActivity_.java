/*
 * Binds EditProfileActivity to activity_edit_profile. It reads the "uid" extra, sets the layout,
 * assigns the view fields, attaches click listeners and then runs initView. The parent never sets
 * a layout, so its fields are filled only when this class is started; IntentBuilder targets this
 * class for that reason.
 */
package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lornelio.muawc.R;
import com.lornelio.music.views.AvatarView;
import com.lornelio.music.views.CustomHeaderView;
import com.lornelio.music.views.SettingItemView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.EditProfileAvatarClickListener;
import unnamed.EditProfileNameClickListener;
import unnamed.EditProfileGenderClickListener;
import unnamed.EditProfileLocationClickListener;
import unnamed.EditProfileDescriptionClickListener;

public final class EditProfileActivity_ extends EditProfileActivity
implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ =
		new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This activity's notifier becomes the current one, so the listener registered in
		// injectDependencies attaches to it. The previous notifier is restored after
		// super.onCreate.
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		injectDependencies(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The setContentView override below notifies this activity's notifier, which calls
		// onViewChanged.
		setContentView(R.layout.activity_edit_profile);
	}

	private void injectDependencies(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		loadUserIdExtra();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// All three setContentView forms notify, so any later call rebinds the fields and runs
		// initView again, which refetches the profile.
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

	public static EditProfileActivity_.IntentBuilder createIntentBuilder(Context context) {
		return new IntentBuilder(context);
	}

    // Older platforms do not route the back key to onBackPressed
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means a held key calls onBackPressed only once; the key still goes
        // on to super.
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
		genderItem = (SettingItemView) hasViews.findViewById(R.id.gender);
		descriptionItem = (SettingItemView) hasViews.findViewById(R.id.description);
		locationItem = (SettingItemView) hasViews.findViewById(R.id.location);
		container = (RelativeLayout) hasViews.findViewById(R.id.container);
		avatar = (AvatarView) hasViews.findViewById(R.id.avatar);
		header = (CustomHeaderView) hasViews.findViewById(R.id.header);
		userNameItem = (SettingItemView) hasViews.findViewById(R.id.user_name);
        // avatar_container has no field; it is looked up only to attach its click listener.
        View view = hasViews.findViewById(R.id.avatar_container);
        // A view missing from the layout gets no listener instead of causing an exception.
        if (view != null) {
            view.setOnClickListener(new EditProfileAvatarClickListener(this));
        }
        if (userNameItem != null) {
            userNameItem.setOnClickListener(new EditProfileNameClickListener(this));
        }
        if (genderItem != null) {
            genderItem.setOnClickListener(new EditProfileGenderClickListener(this));
        }
        if (locationItem != null) {
            locationItem.setOnClickListener(new EditProfileLocationClickListener(this));
        }
        if (descriptionItem != null) {
            descriptionItem.setOnClickListener(new EditProfileDescriptionClickListener(this));
        }
		// Runs last, so initView sees every field assigned.
		initView();
	}

	private void loadUserIdExtra() {
		final Bundle args = getIntent().getExtras();
		// Without the extra, userId keeps its prior value, which is 0 on first creation.
		if (args != null && args.containsKey("uid")) {
			userId = args.getLong("uid");
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Keeps userId in step whenever the intent is replaced.
		loadUserIdExtra();
	}

	public static class IntentBuilder extends org.androidannotations.api.builder.IntentBuilder<EditProfileActivity_.IntentBuilder> {

		public IntentBuilder(Context context) {
			// Aims the intent at EditProfileActivity_.
			super(context, EditProfileActivity_.class);
		}
	}

}
