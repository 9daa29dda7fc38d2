package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.ActivityCounter;
import unnamed.EditDescriptionEditorActionListener;
import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.IntentBuilderBase;
import unnamed.ViewFinder;

/**
 * Binds the "description" extra and the header and input views for EditDescriptionActivity.
 */
public final class EditDescriptionActivity_ extends EditDescriptionActivity implements ViewFinder, InjectionTarget {


    private final InjectionHelper   stateHolder       = new InjectionHelper();


    @Override
    public void onCreate(Bundle bundle) {
        // The previous current helper is restored after super.onCreate, so only this activity's
        // setup sees stateHolder.
        InjectionHelper injectionHelper = InjectionHelper.swapCurrent(stateHolder);

        initInjection(bundle);
        super.onCreate(bundle);
        InjectionHelper.swapCurrent(injectionHelper);
        setContentView(R.layout.activity_edit_description);
    }

    private void initInjection(Bundle bundle) {

        InjectionHelper.register(this);
        // Extras are read before super.onCreate, so description is set before initViews prefills
        // the input.
        readIntentExtras();
    }

    @Override
    public void setContentView(int i) {
        // All three setContentView forms notify stateHolder, so no way of setting the layout skips
        // view injection.
        super.setContentView(i);
        stateHolder.notifyViewsReady(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        stateHolder.notifyViewsReady(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        stateHolder.notifyViewsReady(this);
    }

    public static EditDescriptionActivityBuilder builder(Context context) {
        return new EditDescriptionActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent keyevent) {
        // Back (key code 4) without repeat calls onBackPressed only while ActivityCounter reports
        // fewer than 5. super.onKeyDown runs in every case.
        if (ActivityCounter.getCount() < 5) {
            if (key == 4 && keyevent.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        boolean flag = super.onKeyDown(key, keyevent);
        return flag;
    }

    @Override
    public void injectViews(ViewFinder finder) {
        // initViews runs last because it uses both header and inputText. Only inputText is
        // null-checked first.
        header = (CustomHeaderView) finder.findViewById(R.id.header);
        inputText = (EditText) finder.findViewById(R.id.input_text);
        if (inputText != null) {
            inputText.setOnEditorActionListener(new EditDescriptionEditorActionListener(this));
        }
        initViews();
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("description")) {
                description = bundle.getString("description");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A new intent re-reads the extras. Without a "description" key, the old value stays.
        readIntentExtras();
    }


    /**
     * The "description" key must match the one in readIntentExtras.
     */
    public static class EditDescriptionActivityBuilder extends IntentBuilderBase<EditDescriptionActivityBuilder> {

        public EditDescriptionActivityBuilder(Context context) {
            super(context, com.lornelio.music.activities.EditDescriptionActivity_.class);
        }

        public EditDescriptionActivityBuilder withDescription(String s) {
            return super.putStringExtra("description", s);
        }
    }


}
