/*
 * Inflates view_custom_notice into CustomNoticeView and binds its fields through
 * OnViewChangedNotifier. Every constructor registers this instance with its own notifier.
 * onFinishInflate inflates once and notifies, which runs onViewChanged to look up the children,
 * make the avatar clickable and register the row click. build() serves views made in code.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.muawc.R;

import unnamed.CustomNoticeClick;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class CustomNoticeView_
    extends CustomNoticeView
    implements OnViewChangedListener
 {

    /**
     * Keeps the notice layout from being added a second time if onFinishInflate runs again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();

    /**
     * Views built in code never get onFinishInflate from the framework, so build() calls it
     * itself.
     */
    public static CustomNoticeView build(Context context)
    {
        CustomNoticeView_ instance = new CustomNoticeView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate()
    {
        if(! inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.view_custom_notice, this);
            inflateHelper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }
    
    private void init()
    {
        // The static notifier is swapped in only for the registration and then restored, so this
        // instance's helper receives the listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(inflateHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder)
    {
        // Lookups search this view's children; relateBgView comes from the show_bg id and
        // contentView from notice_content.
        timeView = (TextView) viewFinder.findViewById(R.id.time);
        actionView = (TextView) viewFinder.findViewById(R.id.action);
        userNameView = (TextView) viewFinder.findViewById(R.id.user_name);
        avatar = (AvatarView) viewFinder.findViewById(R.id.avatar);
        contentView = (TextView) viewFinder.findViewById(R.id.notice_content);
        relateBgView = (RemoteDraweeView) viewFinder.findViewById(R.id.show_bg);
        if(avatar != null)
            {
            // An avatar tap goes to a separate click object, apart from the row click that
            // registerClick sets.
            avatar.setOnClickListener(new CustomNoticeClick(this));
        }
        // The row listener is registered after the child lookups, inside the same notification as
        // the view binding.
        registerClick();
        registerClick();
    }
    public CustomNoticeView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public CustomNoticeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public CustomNoticeView_(Context context) {
        super(context);
        init();
    }


}
