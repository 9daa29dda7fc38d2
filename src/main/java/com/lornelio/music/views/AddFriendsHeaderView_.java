/*
 * AndroidAnnotations subclass of AddFriendsHeaderView that inflates view_add_friends_header into
 * itself and wires its buttons. Each constructor registers the view with its own notifier. On the
 * first onFinishInflate the layout is inflated and the notifier calls onViewChanged, which
 * attaches a click listener to the WeChat button, the input text and the Weibo button. build() is
 * the factory for creating it in code.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lornelio.muawc.R;

import unnamed.AddFriendsHeaderInputClick;
import unnamed.AddFriendsHeaderWechatClick;
import unnamed.AddFriendsHeaderWeiboClick;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class AddFriendsHeaderView_
        extends AddFriendsHeaderView
        implements OnViewChangedListener
{


    /**
     * onFinishInflate can run twice, once from build and once from the framework. This flag makes
     * the layout inflate and the listeners attach only once.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public AddFriendsHeaderView_(Context context) {
        super(context);
        initDependencies();
    }

    public AddFriendsHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    public AddFriendsHeaderView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDependencies();
    }



    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_add_friends_header, this);
            // Runs onViewChanged against this view's own findViewById, now that the inflated
            // children exist.
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initDependencies() {
        // Listener registration goes to the currently installed notifier. Swapping in viewNotifier
        // makes this view register on its own notifier, and restoring the previous one keeps an
        // enclosing view's notifier unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    public static AddFriendsHeaderView build(Context context) {
        AddFriendsHeaderView_ instance = new AddFriendsHeaderView_(context);
        // A view created in code gets no onFinishInflate call from an inflater, so build() calls
        // it to inflate the layout and attach the listeners.
        instance.onFinishInflate();
        return instance;
    }


    @Override
    public void onViewChanged(HasViews finder) {
        View view;
        view = finder.findViewById(R.id.add_wechat_friends_btn);
        // A view id missing from the layout simply gets no listener.
        if (view != null) {
            view.setOnClickListener(new AddFriendsHeaderWechatClick(this));
        }
        view = finder.findViewById(R.id.input_text);
        if (view != null) {
            view.setOnClickListener(new AddFriendsHeaderInputClick(this));
        }
        view = finder.findViewById(R.id.add_weibo_friends_btn);
        if (view != null) {
            view.setOnClickListener(new AddFriendsHeaderWeiboClick(this));
        }
    }

}
