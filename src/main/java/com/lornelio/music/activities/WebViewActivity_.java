/*
 * Runtime wiring for WebViewActivity. onCreate installs a private notifier, registers itself and
 * reads the "url" and "title" extras. It then runs the parent onCreate, restores the old notifier
 * and inflates activity_webview. The inflation fires onViewChanged, which looks up header and
 * webView in the new layout and then calls onViewsReady, so the parent's setup always finds both
 * fields assigned. IntentBuilder writes the same two keys that loadExtras and onViewsReady read.
 */
package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class WebViewActivity_ extends WebViewActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Runs ahead of super.onCreate so url and title are set before the parent's onCreate runs.
        initBundleState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_webview);
    }

    private void initBundleState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any content change rebinds the views and reruns onViewsReady, which sets up the WebView
        // and loads the url again.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static WebViewActivity_.IntentBuilder intentBuilder(Context context) {
        return new WebViewActivity_.IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key is passed to onBackPressed by hand, then still to the parent.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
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
    public void onViewChanged(HasViews finder) {
        // Views are looked up first because onViewsReady uses both directly.
        header = (CustomHeaderView) finder.findViewById(R.id.header);
        webView = (WebView) finder.findViewById(R.id.web_view);
        onViewsReady();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A missing bundle or key leaves url or title unchanged.
        if (extras_ != null) {
            if (extras_.containsKey("url")) {
                url = extras_.getString("url");
            }
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Rereads url and title for a replacement intent without reloading the page.
        loadExtras();
    }

    public static class IntentBuilder extends org.androidannotations.api.builder.IntentBuilder<WebViewActivity_.IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, WebViewActivity_.class);
        }

        public WebViewActivity_.IntentBuilder withUrl(String url) {
            // The key matches both loadExtras and the getStringExtra call in onViewsReady.
            return super.extra("url", url);
        }

        public WebViewActivity_.IntentBuilder withTitle(String title) {
            return super.extra("title", title);
        }
    }

}
