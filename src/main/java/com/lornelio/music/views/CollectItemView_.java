/*
 * Inflates view_collect_item into CollectItemView and fills its fields through AndroidAnnotations'
 * OnViewChangedNotifier. Every constructor registers this view with its own notifier.
 * onFinishInflate then inflates the layout once and notifies, which runs onViewChanged to look up
 * the child views and attach the row's click handlers. create() is for views built in code: it
 * calls onFinishInflate itself, because the framework calls it only for views inflated from XML.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornelio.muawc.R;

import unnamed.CollectItemContentClick;
import unnamed.CollectItemLongClick;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class CollectItemView_ 
    extends CollectItemView
    implements OnViewChangedListener
 {

    /**
     * Guards against adding the layout twice if onFinishInflate runs more than once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();

    public CollectItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onFinishInflate()
    {
        if(! inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.view_collect_item, this);
            inflateHelper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }
    
    private void init()
    {
        // Swapping in this instance's notifier makes the static register call attach to
        // inflateHelper. Restoring the previous notifier afterwards leaves any other view that is
        // being built unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(inflateHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static CollectItemView create(Context context) 
    {
        CollectItemView_ instance = new CollectItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews viewFinder)
    {
        // Lookups are scoped to this view's inflated children; an id that is missing from the
        // layout leaves its field null.
        progressBar = (ProgressBar) viewFinder.findViewById(R.id.progress_bar);
        singerView = (TextView) viewFinder.findViewById(R.id.singer);
        cover = (RemoteDraweeView) viewFinder.findViewById(R.id.song_cover_bg);
        songNameView = (TextView) viewFinder.findViewById(R.id.song_name);
        View songListItem = viewFinder.findViewById(R.id.song_list_item);
        // The row's click and long click are handed to listener objects that hold this view; they
        // are set only if the row exists in the layout.
        if(songListItem != null)
            {
            songListItem.setOnClickListener(new CollectItemContentClick(this));
            songListItem.setOnLongClickListener(new CollectItemLongClick(this));
        }
    }

    public CollectItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollectItemView_(Context context) {
        super(context);
        init();
    }

}
