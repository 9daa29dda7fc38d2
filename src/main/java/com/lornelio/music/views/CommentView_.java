/*
 * Inflates view_comment into CommentView and binds its child views through OnViewChangedNotifier.
 * Every constructor registers this instance with its own notifier. onFinishInflate inflates once
 * and notifies, which runs onViewChanged to fill the fields and make the avatar clickable. build()
 * creates an instance in code and triggers that inflation itself.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.muawc.R;

import unnamed.CommentViewClick;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class CommentView_ 
    extends CommentView
    implements OnViewChangedListener
 {

    private boolean inflated = false;

    private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();

    /**
     * Views built in code never get onFinishInflate from the framework, so build() calls it
     * itself.
     */
    public static CommentView build(Context context) 
    {
        CommentView_ instance = new CommentView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate()
    {
        // The flag keeps the layout from being added again if onFinishInflate runs a second time.
        if(! inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.view_comment, this);
            inflateHelper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }
    
    private void init()
    {
        // The static notifier is swapped only for the registration call and then restored, so the
        // registration lands on this instance's helper alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(inflateHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder)
    {
        // Each field is looked up among this view's children; an id missing from view_comment
        // leaves its field null.
        timeView = (TextView) viewFinder.findViewById(R.id.time);
        avatar = (AvatarView) viewFinder.findViewById(R.id.avatar);
        userNameView = (TextView) viewFinder.findViewById(R.id.user_name);
        contentView = (TextView) viewFinder.findViewById(R.id.content);
        // An avatar tap goes to its own click object, separate from the whole-view click that
        // CommentView sets on itself.
        if(avatar != null)
            {
            avatar.setOnClickListener(new CommentViewClick(this));
        }
    }
    public CommentView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentView_(Context context) {
        super(context);
        init();
    }

}
