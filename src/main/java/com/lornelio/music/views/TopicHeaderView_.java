/*
 * Inflates view_topic_header into a TopicHeaderView and binds its cover, title and description
 * fields. Each constructor registers the instance with a private notifier; onFinishInflate
 * inflates the layout once and fires that notifier, which reaches onViewChanged.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TopicHeaderView_
    extends TopicHeaderView
    implements OnViewChangedListener
{

    /**
     * Keeps a repeated onFinishInflate from inflating the layout twice.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier injectHolder = new OnViewChangedNotifier();

    public TopicHeaderView_(Context context) {
        super(context);
        injectDependencies();
    }

    public TopicHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public TopicHeaderView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectDependencies();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_topic_header, this);
            injectHolder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectDependencies() {
        // injectHolder is current only while this view registers, so the view is listened for by
        // its own notifier, and the previous notifier is then restored.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(injectHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    /**
     * Views made in code need this direct onFinishInflate call; XML inflation would otherwise make
     * it.
     */
    public static TopicHeaderView build(Context context) {
        TopicHeaderView_ instance = new TopicHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews finder) {
        descView = (TextView) finder.findViewById(R.id.desc);
        titleView = (TextView) finder.findViewById(R.id.title);
        // The cover comes from the topic_bg id; unlike the feed view, this class sets no listeners
        // and has no init step.
        coverImage = (RemoteDraweeView) finder.findViewById(R.id.topic_bg);
    }

}
