/*
 * Supplies the wiring for ChoosePhotoActivity. It reads the "uri" and "type" extras into imageUri
 * and photoType, finds the header, rotate button, board and image views, attaches the rotate click
 * listener and then calls initViews. onCreate makes viewNotifier current while registering this
 * activity and reading the extras, all before super.onCreate. It sets the layout last, and each
 * setContentView form triggers onViewChanged. ChoosePhotoActivityBuilder writes the same two extra
 * keys into an intent aimed at this class.
 */
package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;
import com.lornelio.music.views.TouchPinchImageView;

import org.androidannotations.api.SdkVersionHelper;
import unnamed.ChoosePhotoClickListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.builder.IntentBuilder;
import org.androidannotations.api.view.HasViews;

public final class ChoosePhotoActivity_ extends ChoosePhotoActivity implements HasViews, OnViewChangedListener {


    /**
     * Per-instance notifier. notifyViewChanged on it calls onViewChanged for the listeners that
     * were registered while it was current.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // The previous current helper is restored after super.onCreate, so only this activity's
        // setup sees viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);

        // Must run while viewNotifier is current, so the registration inside lands on it. It also
        // runs before super.onCreate, so the extras are already set.
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the old notifier is restored. The setContentView overrides call viewNotifier
        // directly, so injection still happens here.
        setContentView(R.layout.activity_clip_photo);
    }

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        // Fills the fields before any view exists, so initViews can read imageUri.
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView forms notify viewNotifier, so no way of setting the layout skips
        // view injection.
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

    public static ChoosePhotoActivityBuilder builder(Context context) {
        return new ChoosePhotoActivityBuilder(context);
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
        // Each lookup yields null if the layout lacks that id, and only btnRotate is null-checked
        // before use.
        header = (CustomHeaderView) finder.findViewById(R.id.header);
        btnRotate = (ImageButton) finder.findViewById(R.id.btn_rotate);
        pinchImageView = (TouchPinchImageView) finder.findViewById(R.id.board);
        imageView = (ImageView) finder.findViewById(R.id.image);
        if (btnRotate != null) {
            btnRotate.setOnClickListener(new ChoosePhotoClickListener(this));
        }
        // Runs after every field above is set. It builds the header and starts loading the image.
        initViews();
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("uri")) {
                imageUri = bundle.getString("uri");
            }
            if (bundle.containsKey("type")) {
                // The cast expects a ChoosePhotoType. An absent key leaves photoType unchanged.
                photoType = (ChoosePhotoType) bundle.getSerializable("type");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-reads the new intent's extras and overwrites imageUri and photoType only for keys
        // that are present. The views are not rebuilt.
        super.setIntent(intent);
        readIntentExtras();
    }


    public static class ChoosePhotoActivityBuilder extends IntentBuilder<ChoosePhotoActivityBuilder> {

        public ChoosePhotoActivityBuilder(Context context) {
            super(context, com.lornelio.music.activities.ChoosePhotoActivity_.class);
        }

        public ChoosePhotoActivityBuilder withUri(String uri) {
            // The key must match the "uri" key that readIntentExtras reads.
            return super.extra("uri", uri);
        }

        public ChoosePhotoActivityBuilder withType(ChoosePhotoType type) {
            // Stored as a Serializable, which is the form readIntentExtras casts back to
            // ChoosePhotoType.
            return super.extra("type", type);
        }
    }

}
