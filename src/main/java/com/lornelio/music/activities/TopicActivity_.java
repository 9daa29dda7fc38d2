package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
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
 * Topic page
 *
 */
public final class TopicActivity_
    extends TopicActivity
    implements ViewFinder, InjectionTarget
{
    private final InjectionHelper notifier = new InjectionHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        InjectionHelper previousNotifier = InjectionHelper.replaceCurrent(notifier);
        initBundleState(savedInstanceState);
        super.onCreate(savedInstanceState);
        InjectionHelper.replaceCurrent(previousNotifier);
        setContentView(R.layout.activity_base_fragment);
    }

    private void initBundleState(Bundle savedInstanceState) {
        loadExtras();
        InjectionHelper.register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        if ((ActivityCounter.getSdkVersion() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("id")) {
                topicId = extras_.getLong("id");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadExtras();
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        onViewsReady();
    }

    public static class IntentBuilder
        extends IntentBuilderBase<TopicActivity_ .IntentBuilder>
    {


        public IntentBuilder(Context context) {
            super(context, TopicActivity_ .class);
        }

        public TopicActivity_ .IntentBuilder withId(long id) {
            return super.extra("id", id);
        }

    }

}
