/*
 * Opens and sets up the song-search screen, which takes no intent extras. On creation this
 * activity registers for view changes and sets the shared fragment layout. The notifier callback
 * then runs loadSearchFragment, which shows the search fragment. The nested builder only targets
 * this class.
 */
package com.lornelio.music.activities;

import android.content.Context;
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

public final class SearchSongActivity_
    extends SearchSongActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration in restoreSavedState goes to whichever notifier is current, so
        // this notifier is installed first. The previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        restoreSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires viewNotifier, which leads to onViewChanged and
        // loadSearchFragment.
        setContentView(R.layout.activity_base_fragment);
    }

    /**
     * There are no extras to load. The bundle is unused, and only the listener is registered.
     */
    private void restoreSavedState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after super has applied the layout. Any later call shows another
        // new search fragment.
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
     * The returned builder adds no extras. Callers take the Intent from the IntentBuilder base as
     * it is.
     */
    public static SearchSongIntentBuilder intentBuilder(Context context) {
        return new SearchSongIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first press calls
        // onBackPressed, and super still gets the event.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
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
    public void onViewChanged(HasViews viewFinder) {
        // Runs on each notifier fire. The viewFinder argument is not used.
        loadSearchFragment();
    }

    /**
     * Has no setters, because this screen reads nothing from its intent.
     */
    public static class SearchSongIntentBuilder
        extends IntentBuilder<SearchSongIntentBuilder>
    {

        public SearchSongIntentBuilder(Context context) {
            super(context, SearchSongActivity_.class);
        }

    }

}
