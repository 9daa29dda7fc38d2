/*
 * Runtime wiring for TopicActivity. onCreate installs a private notifier, copies the "id" extra
 * into topicId and registers for view callbacks. It then runs the parent onCreate, restores the
 * old notifier and inflates activity_base_fragment. That inflation fires onViewChanged, which
 * calls onViewsReady to show the topic fragment and bind the music service using the topicId read
 * earlier. IntentBuilder.withId writes the key that loadExtras reads.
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
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * Topic page
 *
 */
public final class TopicActivity_
    extends TopicActivity
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Has to come before super.onCreate and the later inflation so topicId is set before
        // onViewsReady reads it.
        initBundleState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_base_fragment);
    }

    private void initBundleState(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call to any overload reruns onViewsReady, which shows the fragment and binds the
        // service again.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static TopicActivity_.IntentBuilder intentBuilder(Context context) {
        return new TopicActivity_.IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only for SDK below 5: the back key calls onBackPressed directly, then the event still
        // reaches the parent.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Missing extras or a missing "id" leave topicId unchanged.
            if (extras_.containsKey("id")) {
                topicId = extras_.getLong("id");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Refreshes topicId for a new intent; the fragment already shown is not rebuilt.
        loadExtras();
    }

    @Override
    public View findViewById(int id) {
        // HasViews needs this non-generic form: since API 26 the Activity one is generic.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        onViewsReady();
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.IntentBuilder<TopicActivity_ .IntentBuilder>
    {


        public IntentBuilder(Context context) {
            super(context, TopicActivity_ .class);
        }

        public TopicActivity_ .IntentBuilder withId(long id) {
            // Uses the same "id" key as loadExtras, stored as a long to match getLong.
            return super.extra("id", id);
        }

    }

}
