/*
 * Wires BindAccountActivity to activity_bind_account. onCreate installs this activity's
 * OnViewChangedNotifier while super runs, then sets the layout, and each setContentView override
 * notifies onViewChanged. That method looks up the header and both bind buttons, attaches click
 * listeners to the two buttons, and then calls initViews, so the parent's setup sees bound views.
 * Builder creates intents that target this class.
 */
package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.SdkVersionHelper;
import unnamed.BindAccountWeiboClickListener;
import unnamed.BindAccountWechatClickListener;
import org.androidannotations.api.builder.IntentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class BindAccountActivity_ extends BindAccountActivity
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener attach to this instance's notifier.
        // Restoring previousHelper after super.onCreate keeps that notifier from catching other
        // registrations.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_bind_account);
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

    public static BindAccountActivity_.Builder intentBuilder(Context context)
    {
        return new BindAccountActivity_.Builder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, a first (non-repeat) Back press calls onBackPressed before
        // super handles the key.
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
        wechatButton = (TextView) finder.findViewById(R.id.bind_wechat_account);
        header = (CustomHeaderView) finder.findViewById(R.id.header);
        weiboButton = (TextView) finder.findViewById(R.id.bind_weibo_account);
        // Listeners are attached only when the view exists in the layout.
        if (weiboButton != null) {
            weiboButton.setOnClickListener(new BindAccountWeiboClickListener(this));
        }
        if (wechatButton != null) {
            wechatButton.setOnClickListener(new BindAccountWechatClickListener(this));
        }
        // initViews runs after the lookups because it puts weiboButton and wechatButton into
        // accountButtons.
        initViews();
    }


    public static class Builder
        extends IntentBuilder<BindAccountActivity_.Builder>
    {

        public Builder(Context context) {
            super(context, BindAccountActivity_.class);
        }
    }

}
