/*
 * Inflates the playlist item layout into this view, binds the name text and cover image, then
 * turns on row clicks.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class PlayListItemView_ extends PlayListItemView implements OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls skip inflation and only reach the
     * superclass.
     */
    private boolean inflated = false;

    /**
     * Holds this view's registration, so notifyViewChanged reaches this instance's onViewChanged.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public PlayListItemView_(Context context) {
        super(context);
        injectViews();
    }

    public PlayListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    public PlayListItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectViews();
    }

    /**
     * Code-built views get no onFinishInflate from an inflater, so build calls it to inflate and
     * bind before returning.
     */
    public static PlayListItemView build(Context context) {
        PlayListItemView_ view = new PlayListItemView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Runs inflation and binding only once, whether it is reached from build() or from XML
        // inflation.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_play_list_item, this);
            injectionHelper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectViews() {
        // Registers with injectionHelper by making it the current notifier briefly and restoring
        // the previous one afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.nameView = (TextView) viewFinder.findViewById(R.id.name);
        this.coverImage = (SquareImageView) viewFinder.findViewById(R.id.bg);
        // Row clicks are enabled only once the layout is inflated and bound.
        bindClickListener();
    }
}
