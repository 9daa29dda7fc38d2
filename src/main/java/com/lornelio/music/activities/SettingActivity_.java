/*
 * Sets up the settings screen. On creation it registers for view changes, reads an optional user
 * extra and sets the settings layout. The view-change callback then stores the header, name,
 * avatar and both cache rows into inherited fields, and attaches a click listener to each
 * clickable row that exists in the layout. Only after that does it call setupContent, which uses
 * those fields. The nested builder has no setter, so nothing here puts a user into the intent.
 */
package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.views.AvatarView;
import com.lornelio.music.views.CustomHeaderView;
import com.lornelio.music.views.SettingItemView;

import unnamed.AboutClickListener;
import org.androidannotations.api.SdkVersionHelper;
import unnamed.AvatarContainerClickListener;
import unnamed.BindAccountItemClickListener;
import unnamed.ClearCollectSongClickListener;
import unnamed.ClearOtherBackupClickListener;
import unnamed.CollectedPlayListClickListener;
import unnamed.FeedbackClickListener;
import unnamed.HelpClickListener;
import org.androidannotations.api.builder.IntentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.LogoutClickListener;
import unnamed.UserAgreementClickListener;
import unnamed.UserProfile;
import org.androidannotations.api.view.HasViews;

public final class SettingActivity_
    extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload. Its only listener is this activity, which leads to
     * onViewChanged binding the views.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installed before restoreSavedState registers the listener on it, and swapped back once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        restoreSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Uses the settings layout. Every id that onViewChanged looks up is expected to come from
        // it.
        setContentView(R.layout.activity_setting);
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        // Here the listener is registered before the extras are read. Both happen before the
        // layout is set, so user is already filled when onViewChanged runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super has set the layout lets onViewChanged find the rows. A second call
        // would attach new listeners and run setupContent again.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static SettingIntentBuilder intentBuilder(Context context) {
        return new SettingIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // Without the extra, user keeps its current value, which is null on first creation.
        // setupContent then requests the profile from the user API.
        if ((extras!= null)&&(extras.containsKey("user"))) {
            user = ((UserProfile) extras.getSerializable("user"));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes user from the new intent. The name and avatar already on screen are not
        // rebound here.
        loadIntentExtras();
    }

    @Override
    public View findViewById(int id) {
        // HasViews needs this non-generic form: since API 26 the Activity one is generic.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // The two cache rows are kept in fields because the size scan later writes their labels.
        // The other clickable rows are looked up only to attach listeners.
        otherBackupItem = ((SettingItemView) viewFinder.findViewById(R.id.clear_other_backup));
        headerView = ((CustomHeaderView) viewFinder.findViewById(R.id.header));
        collectSongItem = ((SettingItemView) viewFinder.findViewById(R.id.clear_collect_song));
        nameView = ((TextView) viewFinder.findViewById(R.id.name));
        avatarView = ((AvatarView) viewFinder.findViewById(R.id.avatar));
        View view_avatar_container = viewFinder.findViewById(R.id.avatar_container);
        // Each clickable row is optional. A layout without that id simply gets no listener.
        if (view_avatar_container!= null) {
            view_avatar_container.setOnClickListener(new AvatarContainerClickListener(this));
        }
        View view_bind_account = viewFinder.findViewById(R.id.bind_account);
        if (view_bind_account!= null) {
            view_bind_account.setOnClickListener(new BindAccountItemClickListener(this));
        }
        View view_feedback = viewFinder.findViewById(R.id.feedback);
        if (view_feedback!= null) {
            view_feedback.setOnClickListener(new FeedbackClickListener(this));
        }
        // The cache rows reuse the references found above rather than looking them up again.
        if (collectSongItem!= null) {
            collectSongItem.setOnClickListener(new ClearCollectSongClickListener(this));
        }
        if (otherBackupItem!= null) {
            otherBackupItem.setOnClickListener(new ClearOtherBackupClickListener(this));
        }
        View view_about_enjoy = viewFinder.findViewById(R.id.about_enjoy);
        if (view_about_enjoy!= null) {
            view_about_enjoy.setOnClickListener(new AboutClickListener(this));
        }
        View view_user_agreement = viewFinder.findViewById(R.id.user_agreement);
        if (view_user_agreement!= null) {
            view_user_agreement.setOnClickListener(new UserAgreementClickListener(this));
        }
        View view_collected_play_list = viewFinder.findViewById(R.id.collected_play_list);
        if (view_collected_play_list!= null) {
            view_collected_play_list.setOnClickListener(new CollectedPlayListClickListener(this));
        }
        View view_help = viewFinder.findViewById(R.id.help);
        if (view_help!= null) {
            view_help.setOnClickListener(new HelpClickListener(this));
        }
        View view_logout = viewFinder.findViewById(R.id.logout);
        if (view_logout!= null) {
            view_logout.setOnClickListener(new LogoutClickListener(this));
        }
        // Must stay last, because setupContent calls methods on headerView and needs nameView,
        // avatarView and the cache rows assigned first.
        setupContent();
    }

    /**
     * Targets SettingActivity_ and defines no setters, so the user extra has no builder method.
     */
    public static class SettingIntentBuilder
        extends IntentBuilder<SettingIntentBuilder>
    {

        public SettingIntentBuilder(Context context) {
            super(context, SettingActivity_.class);
        }

    }

}
