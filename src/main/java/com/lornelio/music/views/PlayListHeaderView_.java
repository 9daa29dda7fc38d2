/*
 * Adds layout inflation and view binding to the playlist header. The constructors register this
 * view with its own notifier. The first onFinishInflate inflates the header layout into the view
 * and fires that notifier, which calls onViewChanged to fill the inherited fields and attach click
 * listeners to play, collect and share.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.PlayListHeaderCollectClick;
import unnamed.PlayListHeaderPlayClick;
import unnamed.PlayListHeaderShareClick;
import org.androidannotations.api.view.HasViews;

public final class PlayListHeaderView_ extends PlayListHeaderView implements OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate is reached both from create
     * and from the framework.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public PlayListHeaderView_(Context context) {
        super(context);
        init();
    }

    public PlayListHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayListHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_play_list_header, this);
            injectionHelper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The current notifier is swapped for this view's own while it registers, then the
        // previous one is restored, so the registration lands only on injectionHelper.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    /**
     * Views made in code never get onFinishInflate from an inflater, so create calls it to load
     * the layout and bind the fields.
     */
    public static PlayListHeaderView create(Context context) {
        PlayListHeaderView_ view = new PlayListHeaderView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.bgImage = (ImageView) viewFinder.findViewById(R.id.bg);
        this.coverImage = (RemoteDraweeView) viewFinder.findViewById(R.id.photo);
        this.titleView = (TextView) viewFinder.findViewById(R.id.title);
        this.descView = (TextView) viewFinder.findViewById(R.id.desc);
        this.collectIcon = (ImageView) viewFinder.findViewById(R.id.collect);

        // Each listener is attached only if the layout contains that id.
        if (collectIcon != null) {
            collectIcon.setOnClickListener(new PlayListHeaderCollectClick(this));
        }
        View playView = viewFinder.findViewById(R.id.play);
        if (playView != null) {
            playView.setOnClickListener(new PlayListHeaderPlayClick(this));
        }
        View shareView = viewFinder.findViewById(R.id.share);
        if (shareView != null) {
            shareView.setOnClickListener(new PlayListHeaderShareClick(this));
        }
    }

}
