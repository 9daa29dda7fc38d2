/*
 * AndroidAnnotations subclass of BaseNoticeView that inflates no layout of its own. Its
 * onViewChanged runs against children already added to it, for example by XML inflation. It
 * attaches a BaseNoticeClick to the avatar child, then makes the whole view clickable.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lornelio.muawc.R;

import unnamed.BaseNoticeClick;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class BaseNoticeView_
        extends BaseNoticeView
        implements OnViewChangedListener
{


    /**
     * Ensures the listeners are attached only once.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public BaseNoticeView_(Context context) {
        super(context);
        initDependencies();
    }

    public BaseNoticeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    public BaseNoticeView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDependencies();
    }



    @Override
    public void onFinishInflate() {
        // No inflate call here, so the lookup sees only children added before onFinishInflate
        // runs.
        if (!alreadyInflated) {
            alreadyInflated = true;
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initDependencies() {
        // Registers this view on its own notifier, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        View view;
        view = finder.findViewById(R.id.avatar);
        // Without an avatar child, only the whole-row click is registered.
        if (view != null) {
            view.setOnClickListener(new BaseNoticeClick(this));
        }
        registerClick();
    }

}
