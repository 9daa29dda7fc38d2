/*
 * Binds the album popup layout into this view. The first onFinishInflate inflates the layout into
 * the view itself, and onViewChanged stores the list view and calls initList. The only constructor
 * takes attributes, so this view is meant to be created from XML.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class PopupPhotoBucketsView_ extends PopupPhotoBucketsView implements OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public PopupPhotoBucketsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.fragment_popup_gallery, this);
            // This fires onViewChanged through the notifier registered in the constructor.
            injectionHelper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectViews() {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.listView = (ListView) viewFinder.findViewById(R.id.list_view);
        // initList must follow the lookup because it sets the adapter and click listener on
        // listView.
        initList();
    }
}
