package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lornelio.muawc.R;

import unnamed.BaseNoticeClick;
import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;

/**
 * Inflates no layout of its own; it binds against children already present in the view.
 */
public final class BaseNoticeView_
        extends BaseNoticeView
        implements ViewFinder, InjectionTarget
{


    private boolean alreadyInflated = false;

    private final InjectionHelper viewNotifier = new InjectionHelper();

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
        // The flag makes injection run once even if onFinishInflate is called again.
        if (!alreadyInflated) {
            alreadyInflated = true;
            viewNotifier.inject((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view as target under its own helper, then restores the previous helper.
     */
    private void initDependencies() {
        InjectionHelper previousNotifier = InjectionHelper.swap(viewNotifier);
        InjectionHelper.setTarget(this);
        InjectionHelper.swap(previousNotifier);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        View view;
        view = finder.findViewById(R.id.avatar);
        if (view != null) {
            view.setOnClickListener(new BaseNoticeClick(this));
        }
        // The whole-view click is registered even when the layout has no avatar.
        registerClick();
    }

}
