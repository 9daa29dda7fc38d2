/*
 * Inflates view_topic_list_item into a TopicListItemView, binds its title and cover views and
 * makes the row clickable. Constructors register the view with a private notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, reaching onViewChanged.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TopicListItemView_
    extends TopicListItemView
    implements OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls skip inflation and binding.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier injectHolder = new OnViewChangedNotifier();

    public TopicListItemView_(Context context) {
        super(context);
        injectDependencies();
    }

    public TopicListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public TopicListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectDependencies();
    }

    /**
     * For rows made in code: this direct onFinishInflate call is what inflates and binds them.
     */
    public static TopicListItemView build(Context context) {
        TopicListItemView_ instance = new TopicListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_topic_list_item, this);
            injectHolder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    /**
     * The global notifier is swapped for injectHolder only while this view registers, then
     * restored.
     */
    private void injectDependencies() {
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(injectHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        titleView = (TextView) finder.findViewById(R.id.topic_name);
        coverImage = (RemoteDraweeView) finder.findViewById(R.id.topic_bg);
        // Click wiring comes after the lookups, once the row's children exist.
        setupClick();
    }

}
