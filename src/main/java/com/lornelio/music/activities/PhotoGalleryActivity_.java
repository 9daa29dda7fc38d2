/*
 * Extends PhotoGalleryActivity with its wiring. Before super.onCreate it registers on a fresh view
 * notifier and loads the type extra; after it, it sets the gallery layout, which fires
 * onViewChanged. onViewChanged binds the title, overlay and bucket list, attaches click listeners
 * to back, title and cancel and a touch listener to the overlay, and then calls initViews.
 * setIntent reloads the extra for later intents.
 */
package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.views.PopupPhotoBucketsView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.PhotoGalleryBackClickListener;
import unnamed.PhotoGalleryTitleClickListener;
import unnamed.PhotoGalleryCancelClickListener;
import unnamed.PhotoGalleryTouchListener;

/**
 * Reads the "type" extra and binds the views of PhotoGalleryActivity. Start it through
 * intentBuilder so the extra key matches the one read here.
 */
public final class PhotoGalleryActivity_
    extends PhotoGalleryActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is installed only around super.onCreate, then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Registers this activity with the notifier installed above and reads type before the
        // views bind; the saved state bundle is not read.
        restoreSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers onViewChanged, which binds the views before initViews uses them.
        setContentView(R.layout.activity_photo_gallery);
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    /**
     * Every form notifies, so another setContentView call reruns onViewChanged and initViews.
     */
    @Override
    public void setContentView(int layoutResID) {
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

    /**
     * For example, intentBuilder(context).withType(t) stores t under "type" for loadIntentExtras.
     */
    public static PhotoGalleryIntentBuilder intentBuilder(Context context) {
        return new PhotoGalleryIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key is routed to onBackPressed by hand; on later versions only
        // super runs.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // Without the extra, type stays null.
        if ((extras!= null)&&(extras.containsKey("type"))) {
            // The cast throws ClassCastException if the extra holds some other Serializable.
            type = ((ChoosePhotoActivity.ChoosePhotoType) extras.getSerializable("type"));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps type in step with any intent set later.
        loadIntentExtras();
    }

    @Override
    public View findViewById(int id) {
        // HasViews needs this non-generic form: since API 26 the Activity one is generic.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        overlayView = hasViews.findViewById(R.id.overlay);
        bucketsView = ((PopupPhotoBucketsView) hasViews.findViewById(R.id.buckets));
        View view_back = hasViews.findViewById(R.id.back);
        // Listeners are attached only to views the layout contains.
        if (view_back!= null) {
            view_back.setOnClickListener(new PhotoGalleryBackClickListener(this));
        }
        if (titleView!= null) {
            titleView.setOnClickListener(new PhotoGalleryTitleClickListener(this));
        }
        View view_cancel = hasViews.findViewById(R.id.cancel);
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new PhotoGalleryCancelClickListener(this));
        }
        // The overlay gets a touch listener, not a click listener.
        if (overlayView!= null) {
            overlayView.setOnTouchListener(new PhotoGalleryTouchListener(this));
        }
        // Last, since it uses the views bound above.
        initViews();
    }

    public static class PhotoGalleryIntentBuilder
        extends org.androidannotations.api.builder.IntentBuilder<PhotoGalleryIntentBuilder>
    {

        public PhotoGalleryIntentBuilder(Context context) {
            super(context, PhotoGalleryActivity_.class);
        }

        /**
         * Stores the type as a Serializable under the key that loadIntentExtras reads.
         */
        public PhotoGalleryIntentBuilder withType(ChoosePhotoActivity.ChoosePhotoType type) {
            return super.extra("type", type);
        }

    }

}
