/*
 * AndroidAnnotations subclass of CategoryPopupView with the same constructors. It inflates no
 * layout and registers no listener on its notifier, so its onFinishInflate notifies nobody and the
 * view stays as CategoryPopupView builds it.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryPopupView_
        extends CategoryPopupView
{


    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public CategoryPopupView_(Context context)
    {
        super(context);
        initDependencies();
    }

    public CategoryPopupView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initDependencies();
    }

    public CategoryPopupView_(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initDependencies();
    }


    @Override
    public void onFinishInflate()
    {
        if (!alreadyInflated)
        {
            alreadyInflated = true;
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initDependencies()
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // The notifier is swapped in and straight back out, with no listener registered between.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
}
