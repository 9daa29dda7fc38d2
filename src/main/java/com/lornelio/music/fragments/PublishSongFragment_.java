/*
 * Wires the views and the song argument into PublishSongFragment. onCreate makes this fragment's
 * own notifier current, registers the fragment as its listener and reads publishSong from the
 * arguments, then puts the previous notifier back. onCreateView keeps the inflated root so
 * findViewById can search it. onViewCreated then triggers onViewChanged, which looks up every
 * view, attaches the four click listeners and finally calls lazyLoad. The Builder creates an
 * instance with its song argument set.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.models.PublishSong;
import com.lornelio.music.views.RemoteDraweeView;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.PublishCancelClickListener;
import unnamed.PublishWeiboClickListener;
import unnamed.PublishSubmitClickListener;
import unnamed.PublishWechatClickListener;
import org.androidannotations.api.view.HasViews;

public final class PublishSongFragment_
    extends PublishSongFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * The root of the inflated layout; every view lookup in this class searches inside it.
     */
    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    // this fragment's helper is the current one while it is being created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in initInjection goes to whichever notifier is current. The swap must
        // therefore come before it, and the previous notifier, returned here, is restored
        // afterwards.
        OnViewChangedNotifier lastInjectionHelper = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        // Arguments are injected before the superclass onCreate runs, so publishSong is already
        // set by then.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(lastInjectionHelper);
    }

    @Override
    public View findViewById(int id) {
        // This is null before onCreateView and after onDestroyView(), so lookups then return null.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is stored before returning so the lookups in onViewChanged can find the views.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    // the view is gone, so drop the root
    @Override
    public void onDestroyView() {
        // Cleared before the superclass teardown, so any lookup made after this point returns null
        // instead of reaching the old views.
        rootView = null;
        super.onDestroyView();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root is in place by now, so the notification calls onViewChanged with this fragment
        // as the finder.
        injector.notifyViewChanged(this);
    }

    /**
     * Typical use: PublishSongFragment_.builder().withPublishSong(song).build().
     */
    public static PublishSongFragment_ .Builder builder() {
        return new PublishSongFragment_ .Builder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup goes through this class's findViewById, so an id missing from the layout
        // leaves its field null.
        singer = ((TextView) finder.findViewById(R.id.singer));
        weiboIcon = ((ImageView) finder.findViewById(R.id.weibo_icon));
        songName = ((TextView) finder.findViewById(R.id.song_name));
        albumCover = ((RemoteDraweeView) finder.findViewById(R.id.album_cover));
        wechatIcon = ((ImageView) finder.findViewById(R.id.wechat_icon));
        shareContentText = ((EditText) finder.findViewById(R.id.share_content_text));
        publishButton = ((TextView) finder.findViewById(R.id.publish));
        progressWheel = ((com.pnikosis.materialishprogress.ProgressWheel) finder.findViewById(R.id.progress_wheel));
        coverBg = finder.findViewById(R.id.cover_bg);
        // Listeners are attached only to views that exist; a missing button simply gets no
        // handler.
        if (publishButton == null) {
        } else {
            publishButton.setOnClickListener(new PublishSubmitClickListener(this));
        }
        {
            View view = finder.findViewById(R.id.weibo_btn);
            if (view == null) {
            } else {
                view.setOnClickListener(new PublishWeiboClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.wechat_btn);
            if (view == null) {
            } else {
                view.setOnClickListener(new PublishWechatClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.back);
            if (view == null) {
            } else {
                view.setOnClickListener(new PublishCancelClickListener(this));
            }
        }
        // Called last, once every view field and listener above is set.
        lazyLoad();
    }

    // reads the song handed over by the builder
    private void injectFragmentArguments() {
        Bundle args_ = getArguments();
        // With no arguments or no "publishSong" key, the field keeps its current value, which is
        // null on a new instance.
        if (args_ != null) {
            if (args_.containsKey("publishSong")) {
                publishSong = args_.getParcelable("publishSong");
            }
        }
    }

    public static class Builder
        extends FragmentBuilder<PublishSongFragment_ .Builder, PublishSongFragment>
    {


        public PublishSongFragment build() {
            PublishSongFragment_ fragment_ = new PublishSongFragment_();
            // The bundle filled by withPublishSong becomes the fragment's arguments, which
            // injectFragmentArguments reads back during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public Builder withPublishSong(PublishSong publishSong) {
            // Stored as a Parcelable under the same key the fragment reads.
            args.putParcelable("publishSong", publishSong);
            return this;
        }

    }

}
