/*
 * Binds PlayActivity to its layout through AndroidAnnotations. onCreate sets fullscreen, registers
 * this class as a view-change listener on its own notifier and then loads activity_play. The
 * resulting notification runs onViewChanged, which fills every view field by id, attaches click
 * listeners to the views it found and then calls initViews. intentBuilder starts this generated
 * class rather than PlayActivity.
 */
package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.views.AvatarView;
import com.lornelio.music.views.PlayProgressView;
import com.lornelio.music.views.RemoteDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.IntentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.PlayBackClickListener;
import unnamed.PlaySongShareClickListener;
import unnamed.PlayModeClickListener;
import unnamed.PlayHalfMinuteShareClickListener;
import unnamed.PlayingListClickListener;
import unnamed.PlayAvatarClickListener;
import unnamed.PlayHalfMinuteCollectClickListener;
import unnamed.PlayDetailClickListener;
import unnamed.PlaySongNameClickListener;
import unnamed.PlaySongCollectClickListener;
import org.androidannotations.api.view.HasViews;

public final class PlayActivity_ extends PlayActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; it reaches only the listeners registered while it is the current
     * notifier, here during setupInjection.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes injectionHelper current and returns the previous notifier, which
        // is put back after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        setupInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // setContentView is called after super.onCreate, so onViewChanged and initViews run after
        // BaseActivity's onCreate has finished.
        setContentView(R.layout.activity_play);
    }

    private void setupInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The fullscreen flag is set before super.onCreate and before any content view exists.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so any later setContentView call repeats the lookups,
        // reattaches the listeners and runs initViews again.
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

    @Override
    public View findViewById(int id) {
        // HasViews needs this non-generic form: since API 26 the Activity one is generic.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews uiFinder) {
        // A lookup returns null for an id missing from the layout, and each cast assumes the
        // layout's view type matches the field.
        coverView = (RemoteDraweeView) uiFinder.findViewById(R.id.album_cover);
        progressView = (PlayProgressView) uiFinder.findViewById(R.id.play_progress);
        timeView = (TextView) uiFinder.findViewById(R.id.time);
        singerView = (TextView) uiFinder.findViewById(R.id.singer);
        detailBtn = (RelativeLayout) uiFinder.findViewById(R.id.detail_btn);
        songNameView = (TextView) uiFinder.findViewById(R.id.song);
        backView = (ImageView) uiFinder.findViewById(R.id.back);
        avatarView = (AvatarView) uiFinder.findViewById(R.id.avatar);
        songShareView = (ImageView) uiFinder.findViewById(R.id.song_share);
        nameView = (TextView) uiFinder.findViewById(R.id.name);
        headerLayout = (RelativeLayout) uiFinder.findViewById(R.id.header);
        playTypeView = (ImageView) uiFinder.findViewById(R.id.play_type);
        defaultBgView = (ImageView) uiFinder.findViewById(R.id.default_bg);
        halfMinuteCollectView = (ImageView) uiFinder.findViewById(R.id.half_minute_collect);
        halfMinuteShareView = (ImageView) uiFinder.findViewById(R.id.half_minute_share);
        bgView = (ImageView) uiFinder.findViewById(R.id.bg);
        songCollectView = (ImageView) uiFinder.findViewById(R.id.song_collect);
        pauseBtn = (RelativeLayout) uiFinder.findViewById(R.id.pause_btn);

        // A listener is attached only to a view that was found, so a missing view stays without
        // one instead of throwing. The list button has no field and is looked up inline.
        if (backView != null) {
            backView.setOnClickListener(new PlayBackClickListener(this));
        }
        if (halfMinuteShareView != null) {
            halfMinuteShareView.setOnClickListener(new PlayHalfMinuteShareClickListener(this));
        }
        {
            View view = uiFinder.findViewById(R.id.list);
            if (view != null) {
                view.setOnClickListener(new PlayingListClickListener(this));
            }
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(new PlayAvatarClickListener(this));
        }
        if (halfMinuteCollectView != null) {
            halfMinuteCollectView.setOnClickListener(new PlayHalfMinuteCollectClickListener(this));
        }
        if (detailBtn != null) {
            detailBtn.setOnClickListener(new PlayDetailClickListener(this));
        }
        if (songNameView != null) {
            songNameView.setOnClickListener(new PlaySongNameClickListener(this));
        }
        if (songCollectView != null) {
            songCollectView.setOnClickListener(new PlaySongCollectClickListener(this));
        }
        if (songShareView != null) {
            songShareView.setOnClickListener(new PlaySongShareClickListener(this));
        }
        if (playTypeView != null) {
            playTypeView.setOnClickListener(new PlayModeClickListener(this));
        }

        // Runs last, after every field is set, because initViews reads coverView, headerLayout and
        // defaultBgView without null checks.
        initViews();
    }

    public static PlayActivityBuilder intentBuilder(Context context) {
        return new PlayActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below platform version 5 does the first press of back call onBackPressed here;
        // later versions handle back inside super.onKeyDown, whose result is always returned.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class PlayActivityBuilder
            extends IntentBuilder<PlayActivityBuilder> {
        public PlayActivityBuilder(Context context) {
            // Targets PlayActivity_, so intents built here start the subclass that does the
            // wiring.
            super(context, PlayActivity_.class);
        }
    }

}
