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
 * Generated subclass that wires view injection into the lifecycle; start it through
 * intent(context).
 */
public final class AddFriendsActivity_ extends AddFriendsActivity
    implements ViewFinder, InjectionTarget
{


    private final InjectionHelper injectionHelper = new InjectionHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's helper is current only while super.onCreate runs; the previous one is
        // restored right after.
        InjectionHelper injectionHelper = InjectionHelper.replaceCurrent(this.injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        InjectionHelper.replaceCurrent(injectionHelper);
        // Shared fragment container layout; the override below injects views from it.
        setContentView(R.layout.activity_base_fragment);
    }

    private void initInjection(Bundle savedInstanceState) {
        InjectionHelper.inject(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injectionHelper.injectViews(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.injectViews(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.injectViews(this);
    }

    public static AddFriendsActivity_.Builder intent(Context context)
    {
        return new AddFriendsActivity_.Builder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below 5 counted activities, a first (non-repeat) Back press calls onBackPressed, and
        // super still receives the event.
        if (ActivityCounter.getCount() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(ViewFinder finder)	{
        // No views to look up here; initViews only places the fragment in R.id.fragment.
        initViews();
    }


    public static class Builder
        extends IntentBuilderBase<AddFriendsActivity_.Builder>
    {

        public Builder(Context context) {
            super(context, AddFriendsActivity_.class);
        }
    }

}
