/*
 * Opens and sets up the publish screen. The nested builder puts an activity id and a parcelable
 * Song into the intent. On creation those extras are copied into the inherited fields before the
 * layout is set. Setting the content view fires this instance's notifier, and its callback runs
 * loadInitialFragment, so the choice between the search and edit steps sees the song from the
 * intent. setIntent reloads only the extras.
 */
package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.models.Song;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.IntentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class PublishActivity_
    extends PublishActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload. The only listener it gets is this activity,
     * registered in restoreSavedState.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier must be the current one while restoreSavedState registers the listener.
        // The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        restoreSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, and so loadInitialFragment, with song already set if the intent
        // carried one.
        setContentView(R.layout.activity_base_fragment);
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        loadIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is in place. A second setContentView call would run
        // loadInitialFragment a second time.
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

    public static PublishIntentBuilder intentBuilder(Context context) {
        return new PublishIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first press goes to
        // onBackPressed, and super still receives the event.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A field changes only when its key is present. The song comes back as the Parcelable written
     * by setSong. The cast throws ClassCastException if some other Parcelable type is stored under
     * that key.
     */
    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("aid")) {
                activityId = extras.getLong("aid");
            }
            if (extras.containsKey("song")) {
                song = ((Song) extras.getParcelable("song"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent refreshes activityId and song, but the fragment already shown is not
        // replaced here.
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
        loadInitialFragment();
    }

    /**
     * The keys aid and song match the ones loadIntentExtras reads. Each setter returns the builder
     * for chaining.
     */
    public static class PublishIntentBuilder
        extends IntentBuilder<PublishIntentBuilder>
    {

        public PublishIntentBuilder(Context context) {
            super(context, PublishActivity_.class);
        }

        public PublishIntentBuilder setActivityId(long aid) {
            return super.extra("aid", aid);
        }

        public PublishIntentBuilder setSong(Song song) {
            return super.extra("song", song);
        }

    }

}
