/*
 * Binds LoginActivity to activity_login. After the content view is set, it assigns container,
 * wechatButton, progressWheel and closeButton, attaches click listeners to the four buttons and
 * runs initView. The Weibo and QQ buttons have no fields; they are looked up only for their
 * listeners.
 */
package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lornelio.muawc.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.LoginWeiboClickListener;
import unnamed.LoginWechatClickListener;
import unnamed.LoginQqClickListener;
import unnamed.LoginCloseClickListener;

public final class LoginActivity_ extends LoginActivity
	implements HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier onViewChangedNotifier_ =
		new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration in injectDependencies attaches to this notifier while it is current; the
		// previous one is restored after super.onCreate.
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		injectDependencies(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Leads to onViewChanged through the setContentView overrides.
		setContentView(R.layout.activity_login);
	}

	private void injectDependencies(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every setContentView form notifies, so fields and listeners are set again and initView
		// runs again.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static LoginActivity_.IntentBuilder createIntentBuilder(Context context) {
		return new IntentBuilder(context);
	}

    // Older platforms do not route the back key to onBackPressed
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A held back key calls onBackPressed only on its first event.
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
	public void onViewChanged(HasViews hasViews) {
		container = (RelativeLayout) hasViews.findViewById(R.id.container);
		wechatButton = (LinearLayout) hasViews.findViewById(R.id.wechat_btn);
		progressWheel = (ProgressWheel) hasViews.findViewById(R.id.progress_wheel);
		closeButton = (ImageView) hasViews.findViewById(R.id.close);
        View weiboView = hasViews.findViewById(R.id.weibo_btn);
        // A view missing from the layout gets no listener instead of causing an exception.
        if (weiboView != null) {
            weiboView.setOnClickListener(new LoginWeiboClickListener(this));
        }
        if (wechatButton != null) {
            wechatButton.setOnClickListener(new LoginWechatClickListener(this));
        }
        View qqView = hasViews.findViewById(R.id.qq_btn);
        if (qqView != null) {
            qqView.setOnClickListener(new LoginQqClickListener(this));
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new LoginCloseClickListener(this));
        }
		// Runs last because initView sets wechatButton's visibility and registers with the event
		// bus.
		initView();
	}

	public static class IntentBuilder extends org.androidannotations.api.builder.IntentBuilder<LoginActivity_.IntentBuilder> {

		public IntentBuilder(Context context) {
			super(context, LoginActivity_.class);
		}
	}

}
