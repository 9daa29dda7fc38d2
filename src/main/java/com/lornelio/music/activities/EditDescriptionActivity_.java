/*
 * Supplies the wiring for EditDescriptionActivity. It reads the "description" extra, finds the
 * header and input views, attaches the editor action listener and calls initViews. onCreate
 * registers this activity while viewNotifier is current and reads the extra, both before
 * super.onCreate, and sets the layout after the previous notifier is restored. Each setContentView
 * form then triggers onViewChanged. EditDescriptionActivityBuilder writes the "description" extra
 * into an intent aimed at this class.
 */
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

import org.androidannotations.api.SdkVersionHelper;
import unnamed.EditDescriptionEditorActionListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.builder.IntentBuilder;
import org.androidannotations.api.view.HasViews;

public final class EditDescriptionActivity_ extends EditDescriptionActivity implements HasViews, OnViewChangedListener {


    /**
     * Per-instance notifier. Only listeners registered while it was current get its onViewChanged
     * calls.
     */
    private final OnViewChangedNotifier   viewNotifier       = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle bundle) {
        // The previous current helper is restored after super.onCreate, so only this activity's
        // setup sees viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);

        // Must run while viewNotifier is current, so the registration inside targets it.
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the override below, which fills header and inputText and
        // then runs initViews.
        setContentView(R.layout.activity_edit_description);
    }

    private void initInjection(Bundle bundle) {

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads description before any view exists, so initViews can prefill the field.
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three setContentView forms notify viewNotifier, so no way of setting the layout skips
        // view injection.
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

    public static EditDescriptionActivityBuilder builder(Context context) {
        return new EditDescriptionActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back (key code 4) without repeat calls onBackPressed only while SdkVersionHelper reports
        // fewer than 5. super.onKeyDown runs in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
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
        // Each lookup yields null if the layout lacks that id, and only inputText is null-checked
        // before the listener is attached.
        header = (CustomHeaderView) finder.findViewById(R.id.header);
        inputText = (EditText) finder.findViewById(R.id.input_text);
        if (inputText != null) {
            inputText.setOnEditorActionListener(new EditDescriptionEditorActionListener(this));
        }
        // Runs after the view fields are set, because initViews uses header and inputText at once.
        initViews();
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("description")) {
                // An absent key leaves description null, and initViews then skips the prefill.
                description = bundle.getString("description");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Overwrites description only if the new intent has the key. The field text already shown
        // is not updated.
        readIntentExtras();
    }


    public static class EditDescriptionActivityBuilder extends IntentBuilder<EditDescriptionActivityBuilder> {

        public EditDescriptionActivityBuilder(Context context) {
            super(context, com.lornelio.music.activities.EditDescriptionActivity_.class);
        }

        public EditDescriptionActivityBuilder withDescription(String description) {
            // The key must match the "description" key that readIntentExtras reads.
            return super.extra("description", description);
        }
    }


}
