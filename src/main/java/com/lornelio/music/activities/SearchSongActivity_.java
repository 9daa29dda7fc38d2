package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import unnamed.ActivityCounter;
import unnamed.IntentBuilderBase;
import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;

/**
 * Adds view callbacks to SearchSongActivity. Its intent builder carries no extras.
 */
public final class SearchSongActivity_
    extends SearchSongActivity
    implements ViewFinder, InjectionTarget
{

    private final InjectionHelper viewNotifier = new InjectionHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is installed only for super.onCreate, then restored.
        InjectionHelper previousNotifier = InjectionHelper.replaceNotifier(viewNotifier);
        restoreSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        InjectionHelper.replaceNotifier(previousNotifier);
        // This ends in onViewChanged and loadSearchFragment.
        setContentView(R.layout.activity_base_fragment);
    }

    /**
     * This activity takes no extras, so it only registers.
     */
    private void restoreSavedState(Bundle savedInstanceState) {
        InjectionHelper.register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static SearchSongIntentBuilder intentBuilder(Context context) {
        return new SearchSongIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK. Below SDK level 5, the first press calls
        // onBackPressed, and super still gets the event.
        if ((ActivityCounter.getSdkInt() < 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(ViewFinder viewFinder) {
        loadSearchFragment();
    }

    public static class SearchSongIntentBuilder
        extends IntentBuilderBase<SearchSongIntentBuilder>
    {

        public SearchSongIntentBuilder(Context context) {
            super(context, SearchSongActivity_.class);
        }

    }

}
