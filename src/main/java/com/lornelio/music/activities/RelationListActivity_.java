/*
 * Opens and sets up the relation-list screen. The nested builder puts a serializable user profile,
 * a session id and a serializable page type into the intent. On creation these are copied into the
 * inherited fields before the layout is set. Setting the layout fires this instance's notifier,
 * and its callback runs loadListFragment, so the fragment is built with the intent's values.
 * setIntent refreshes only the fields.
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
import org.androidannotations.api.builder.IntentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.LazyLoadFragment;
import unnamed.UserProfile;
import org.androidannotations.api.view.HasViews;

public final class RelationListActivity_
    extends RelationListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload. The only listener it gets is this activity,
     * registered in restoreSavedState while this notifier is the current one.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must come before the listener is registered. It is undone after
        // super.onCreate so that the previously current notifier is active again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        restoreSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged and so loadListFragment. By this point loadIntentExtras has
        // already filled user, sessionId and pageType.
        setContentView(R.layout.activity_base_fragment);
    }

    /**
     * The saved-state bundle is not read. This method loads the extras first and then registers
     * for view changes.
     */
    private void restoreSavedState(Bundle savedInstanceState) {
        loadIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is set lets the callback build the fragment into a container
        // that exists. Each further setContentView call builds and shows a new fragment.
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

    public static RelationListIntentBuilder intentBuilder(Context context) {
        return new RelationListIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first press is sent to
        // onBackPressed and then passed on to super.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only keys that are present overwrite their fields. The user and pageType casts throw
     * ClassCastException if another serializable type was stored under those keys.
     */
    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("user")) {
                // Stored through setUser as a Serializable, so the profile arrives as a
                // deserialized object rather than the caller's instance.
                user = ((UserProfile) extras.getSerializable("user"));
            }
            if (extras.containsKey("sid")) {
                sessionId = extras.getLong("sid");
            }
            if (extras.containsKey("pageType")) {
                pageType = ((LazyLoadFragment.FragmentType) extras.getSerializable("pageType"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the three fields from the new intent. The fragment on screen is not rebuilt
        // here.
        loadIntentExtras();
    }

    @Override
    public View findViewById(int id) {
        // HasViews needs this non-generic form: since API 26 the Activity one is generic.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Called once per notifier fire. The viewFinder argument is not used.
        loadListFragment();
    }

    /**
     * The setters write the keys user, sid and pageType that loadIntentExtras reads back. For
     * example, setSessionId(42) becomes sessionId 42 in the started activity.
     */
    public static class RelationListIntentBuilder
        extends IntentBuilder<RelationListIntentBuilder>
    {

        public RelationListIntentBuilder(Context context) {
            super(context, RelationListActivity_.class);
        }

        public RelationListIntentBuilder setUser(UserProfile user) {
            return super.extra("user", user);
        }

        public RelationListIntentBuilder setSessionId(long sessionId) {
            return super.extra("sid", sessionId);
        }

        public RelationListIntentBuilder setPageType(LazyLoadFragment.FragmentType pageType) {
            return super.extra("pageType", pageType);
        }

    }

}
