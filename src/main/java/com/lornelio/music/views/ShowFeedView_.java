/*
 * Concrete feed view that inflates view_show_feed into itself, binds the parent's protected view
 * fields, wires click listeners and then runs init. Each constructor registers the instance with
 * its own OnViewChangedNotifier. onFinishInflate then inflates the layout once and fires that
 * notifier, which calls onViewChanged with a finder over this view. Views made in code go through
 * build, because without XML inflation nothing else calls onFinishInflate for them.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import unnamed.ShowFeedMoreClickListener;
import unnamed.ShowFeedCommentClickListener;
import unnamed.ShowFeedAvatarClickListener;
import unnamed.ShowFeedPlayClickListener;
import unnamed.ShowFeedCollectClickListener;
import unnamed.ShowFeedSongNameClickListener;
import unnamed.ShowFeedCoverClickListener;
import unnamed.ShowFeedPraiseClickListener;
import unnamed.ShowFeedFollowClickListener;
import unnamed.ShowFeedTopicClickListener;

public final class ShowFeedView_
    extends ShowFeedView
    implements OnViewChangedListener
{

    /**
     * Stops a repeated onFinishInflate from inflating the layout a second time.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier injectHolder = new OnViewChangedNotifier();

    public ShowFeedView_(Context context) {
        // super runs first, so the parent constructor has already set morePopupListener before
        // registration.
        super(context);
        injectDependencies();
    }

    public ShowFeedView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public ShowFeedView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectDependencies();
    }

    /**
     * Calls onFinishInflate directly because a view made with new is not inflated from XML, so
     * nothing else would start binding.
     */
    public static ShowFeedView build(Context context) {
        ShowFeedView_ instance = new ShowFeedView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and binds; super.onFinishInflate runs on every call.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_show_feed, this);
            // Passes findViewById as the finder, so the lookups in onViewChanged search this
            // view's newly inflated children.
            injectHolder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectDependencies() {
        // replaceNotifier returns the notifier it displaces; registering while injectHolder is
        // current adds this view to injectHolder only, and the old notifier is then put back so
        // other views being built are not affected.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(injectHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    /**
     * Reached through notifyViewChanged after inflation. Listeners go only on views the layout
     * contains. init runs last, so contextRef exists before any bind.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        // comment_border is kept as a plain View, with no cast and no listener.
        commentBorder = finder.findViewById(R.id.comment_border);
        moreBtn = (LinearLayout) finder.findViewById(R.id.more_btn);
        avatar = (AvatarView) finder.findViewById(R.id.avatar);
        praiseBg = (ImageView) finder.findViewById(R.id.praise_bg);
        collectBg = (ImageView) finder.findViewById(R.id.collect_bg);
        playBtn = (ImageView) finder.findViewById(R.id.play_btn);
        praiseNum = (TextView) finder.findViewById(R.id.praise_num);
        collectBtn = (LinearLayout) finder.findViewById(R.id.collect_btn);
        songName = (TextView) finder.findViewById(R.id.song_name);
        albumCover = (SquareImageView) finder.findViewById(R.id.album_cover);
        commentNum = (TextView) finder.findViewById(R.id.comment_num);
        praiseBtn = (LinearLayout) finder.findViewById(R.id.praise_btn);
        singer = (TextView) finder.findViewById(R.id.singer);
        time = (TextView) finder.findViewById(R.id.time);
        followBtn = (TextView) finder.findViewById(R.id.follow);
        songDes = (TextView) finder.findViewById(R.id.song_des);
        userName = (TextView) finder.findViewById(R.id.user_name);
        // doubleClickIcon, progressBar, recommendReason, time, singer, songDes and userName get no
        // listeners; only the ten views below do.
        doubleClickIcon = (DoubleClickView) finder.findViewById(R.id.double_click_icon);
        progressBar = (ProgressBar) finder.findViewById(R.id.progress_bar);
        topicBtn = (TextView) finder.findViewById(R.id.topic);
        recommendReason = (TextView) finder.findViewById(R.id.recommend_reason);
        commentBtn = (LinearLayout) finder.findViewById(R.id.comment_btn);
        if (albumCover != null) {
            albumCover.setOnClickListener(new ShowFeedCoverClickListener(this));
        }
        if (playBtn != null) {
            playBtn.setOnClickListener(new ShowFeedPlayClickListener(this));
        }
        if (songName != null) {
            songName.setOnClickListener(new ShowFeedSongNameClickListener(this));
        }
        if (praiseBtn != null) {
            praiseBtn.setOnClickListener(new ShowFeedPraiseClickListener(this));
        }
        if (collectBtn != null) {
            collectBtn.setOnClickListener(new ShowFeedCollectClickListener(this));
        }
        if (moreBtn != null) {
            moreBtn.setOnClickListener(new ShowFeedMoreClickListener(this));
        }
        if (commentBtn != null) {
            commentBtn.setOnClickListener(new ShowFeedCommentClickListener(this));
        }
        if (avatar != null) {
            avatar.setOnClickListener(new ShowFeedAvatarClickListener(this));
        }
        if (topicBtn != null) {
            topicBtn.setOnClickListener(new ShowFeedTopicClickListener(this));
        }
        if (followBtn != null) {
            followBtn.setOnClickListener(new ShowFeedFollowClickListener(this));
        }
        init();
    }

}
