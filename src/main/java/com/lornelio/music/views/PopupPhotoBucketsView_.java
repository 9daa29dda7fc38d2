package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.lornelio.muawc.R;

import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;

/**
 * Only the XML constructor exists, so this view is created by layout inflation, which then calls
 * onFinishInflate.
 */
public final class PopupPhotoBucketsView_ extends PopupPhotoBucketsView implements ViewFinder, InjectionTarget {

    private boolean inflated = false;

    private final InjectionHelper injectionHelper = new InjectionHelper();

    public PopupPhotoBucketsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    @Override
    public void onFinishInflate() {
        // Inflates fragment_popup_gallery and binds views only once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.fragment_popup_gallery, this);
            injectionHelper.notifyTargets((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    private void injectViews() {
        InjectionHelper previousHelper = InjectionHelper.replaceCurrent(injectionHelper);
        InjectionHelper.register((InjectionTarget) this);
        InjectionHelper.replaceCurrent(previousHelper);
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        this.listView = (ListView) viewFinder.findViewById(R.id.list_view);
        // initList needs listView to be bound first.
        initList();
    }
}
