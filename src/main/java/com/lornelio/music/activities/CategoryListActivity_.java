/*
 * Wires CategoryListActivity to activity_base_fragment and fills its category field from the
 * intent extras. initInjection reads the extras before super.onCreate, so category is set by the
 * time setContentView triggers onViewChanged and initViews builds the fragment. setIntent reads
 * the extras again for a new intent. Builder.category writes the same "category" key that the
 * reader looks for.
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
import unnamed.SongCategory;
import org.androidannotations.api.view.HasViews;

public final class CategoryListActivity_ extends CategoryListActivity
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set after the notifier has been restored; the notify call inside
        // setContentView is what runs initViews.
        setContentView(R.layout.activity_base_fragment);
    }

    private void initInjection(Bundle savedInstanceState) {
        // Extras are read before super.onCreate and before the layout is set, so initViews already
        // sees the category.
        readExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static CategoryListActivity_.Builder intent(Context context)
    {
        return new CategoryListActivity_.Builder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, a first non-repeat Back press calls onBackPressed, and super still
        // receives the key.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readExtras() {
        Bundle args_ = getIntent().getExtras();
        // With no extras, or no "category" key, category keeps its current value, which is null on
        // first creation.
        if (args_!= null) {
            if (args_.containsKey("category")) {
                // The stored Serializable is cast to SongCategory, so a value of another type
                // under this key would throw ClassCastException.
                category = (SongCategory)args_.getSerializable("category");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras updates category but does not rebuild the fragment that is already
        // shown.
        readExtras();
    }

    @Override
    public View findViewById(int id) {
        // HasViews needs this non-generic form: since API 26 the Activity one is generic.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder)	{
        initViews();
    }


    public static class Builder
        extends IntentBuilder<CategoryListActivity_.Builder>
    {

        public Builder(Context context) {
            super(context, CategoryListActivity_.class);
        }

        public CategoryListActivity_.Builder category(SongCategory category) {
            // Stored under the "category" key that readExtras reads back.
            return super.extra("category", category);
        }

    }

}
