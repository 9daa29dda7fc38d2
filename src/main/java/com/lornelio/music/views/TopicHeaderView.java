/*
 * Header that shows a topic's cover, title and description from a TopicItem; its three view fields
 * are filled by a generated subclass after inflation.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.TopicItem;

public class TopicHeaderView extends RelativeLayout {

    public TopicHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TopicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicHeaderView(Context context) {
        super(context);
    }

    protected TextView descView;

    protected TextView titleView;

    protected RemoteDraweeView coverImage;

    public void setData(TopicItem topicData) {
        // A null topic leaves the header showing what it held before; the fields must already be
        // bound.
        if (topicData != null) {
            coverImage.setUri(Uri.parse(topicData.photoUrl));
            titleView.setText(topicData.title);
            descView.setText(topicData.desc);
        }
    }
}
