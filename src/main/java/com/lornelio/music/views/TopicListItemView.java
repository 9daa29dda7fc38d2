/*
 * Clickable row that shows a topic's thumbnail and title and opens the topic page when tapped.
 * setData stores the TopicItem that onClick later reads to build the topic URI, so a row must be
 * bound before it is clicked.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.TopicItem;
import unnamed.UriRouter;
import unnamed.TopicRouter;

public class TopicListItemView extends RelativeLayout implements View.OnClickListener {

    public TopicListItemView(Context context) {
        super(context);
    }

    public TopicListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected TextView titleView;

    protected RemoteDraweeView coverImage;

    private TopicItem topicData;

    /**
     * Makes the whole row the click target, with this view as its own listener.
     */
    protected void setupClick() {
        setOnClickListener(this);
    }

    public void setData(TopicItem topicData) {
        this.topicData = topicData;
        // Uses thumbUrl, where the header uses photoUrl.
        coverImage.setUri(Uri.parse(topicData.thumbUrl));
        titleView.setText(topicData.title);
    }

    @Override
    public void onClick(View v) {
        Uri uri = TopicRouter.buildTopicUri(topicData.id);
        UriRouter.open(getContext(), uri);
    }
}
