/*
 * Opens a screen listing a profile's songs. The nested builder puts an owner id, a list name, a
 * list id and a next key into the intent. On creation those extras are copied into the inherited
 * fields before the layout is set. Setting the content view fires this instance's notifier, and
 * its callback runs initFragment, so the fragment is built only after the fields hold the intent's
 * values. Later calls to setIntent reload the same extras but do not rebuild the fragment.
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
import org.androidannotations.api.view.HasViews;

public final class ProfileSongListActivity_
    extends ProfileSongListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this instance. onCreate makes it the current notifier so that the
     * listener registration in restoreSavedState is added to it. Each setContentView overload
     * fires it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must happen before restoreSavedState, because registerOnViewChangedListener
        // adds to whichever notifier is current at that moment. The notifier that was current
        // before is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        restoreSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs last, after the notifier has been restored. It fires viewNotifier, which
        // reaches onViewChanged and then initFragment with the extras already loaded.
        setContentView(R.layout.activity_base_fragment);
    }

    /**
     * Reads nothing from savedInstanceState. It loads the intent extras, then registers this
     * activity as the view-change listener.
     */
    private void restoreSavedState(Bundle savedInstanceState) {
        loadIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super has set the layout means onViewChanged sees the new views. Any
        // later call to any of the overloads runs initFragment again.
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

    /**
     * Callers chain the builder's setters on the returned object, then take the Intent it wraps
     * from the IntentBuilder base.
     */
    public static ProfileSongListIntentBuilder intentBuilder(Context context) {
        return new ProfileSongListIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, only the first press (repeat
        // count 0) goes to onBackPressed, and the event is still passed on to super.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A field is written only when its key is present, so a missing extra leaves the field's
     * current value in place instead of resetting it. When there are no extras at all, nothing
     * changes.
     */
    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("uid")) {
                ownerId = extras.getLong("uid");
            }
            if (extras.containsKey("name")) {
                listName = extras.getString("name");
            }
            if (extras.containsKey("id")) {
                listId = extras.getLong("id");
            }
            // The "nextKey" extra fills nextKey, and setNextKey writes that same key.
            if (extras.containsKey("nextKey")) {
                nextKey = extras.getString("nextKey");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent refreshes ownerId, listName, listId and nextKey from the new
        // extras. Nothing here calls initFragment, so a fragment already shown is not rebuilt.
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public View findViewById(int id) {
        // HasViews needs this non-generic form: since API 26 the Activity one is generic.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Runs each time the notifier fires, which is once per setContentView call. The viewFinder
        // argument is not used.
        initFragment();
    }

    /**
     * Each setter stores its value under the key that loadIntentExtras reads back, and returns the
     * builder for chaining. For example, setUid(7) becomes ownerId 7 and setId(3) becomes listId 3
     * in the started activity.
     */
    public static class ProfileSongListIntentBuilder
        extends IntentBuilder<ProfileSongListIntentBuilder>
    {

        public ProfileSongListIntentBuilder(Context context) {
            super(context, ProfileSongListActivity_.class);
        }

        public ProfileSongListIntentBuilder setUid(long uid) {
            return super.extra("uid", uid);
        }

        public ProfileSongListIntentBuilder setName(String name) {
            return super.extra("name", name);
        }

        public ProfileSongListIntentBuilder setId(long id) {
            return super.extra("id", id);
        }

        public ProfileSongListIntentBuilder setNextKey(String nextKey) {
            return super.extra("nextKey", nextKey);
        }

    }

}
