/*
 * Binds AddFriendsActivity to the activity_base_fragment layout through AndroidAnnotations.
 * onCreate swaps in its own OnViewChangedNotifier so that listener registration lands there,
 * restores the previous notifier, then sets the layout. Each setContentView override fires the
 * notifier, which calls onViewChanged and so initViews. No views are looked up, because the parent
 * only needs the fragment container id. Builder creates intents aimed at this class.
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

public final class AddFriendsActivity_ extends AddFriendsActivity
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so this registration stays tied
        // to this activity.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout has to exist before onViewChanged runs, because initViews replaces into the
        // R.id.fragment container inside it.
        setContentView(R.layout.activity_base_fragment);
    }

    private void initInjection(Bundle savedInstanceState) {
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

    public static AddFriendsActivity_.Builder intentBuilder(Context context)
    {
        return new AddFriendsActivity_.Builder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, a first (non-repeat) Back press calls onBackPressed, and
        // super still receives the event.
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
    public void onViewChanged(HasViews finder)	{
        // Each later setContentView call runs initViews again, which replaces whatever fragment is
        // in the container.
        initViews();
    }


    public static class Builder
        extends IntentBuilder<AddFriendsActivity_.Builder>
    {

        public Builder(Context context) {
            super(context, AddFriendsActivity_.class);
        }
    }

}
