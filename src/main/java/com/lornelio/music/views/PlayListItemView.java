/*
 * Shows one playlist as a cover and a name, and opens that playlist's page through the URI router
 * when the row is tapped.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.models.PlayList;

import unnamed.PlaylistRoute;
import unnamed.UriRouter;

public class PlayListItemView extends RelativeLayout implements View.OnClickListener {
    protected SquareImageView coverImage;
    protected TextView nameView;
    private PlayList playList;

    public PlayListItemView(Context context) {
        super(context, null);
    }

    public PlayListItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public PlayListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Makes the whole row the tap target, with this view itself as the click handler.
     */
    protected void bindClickListener() {
        setOnClickListener(this);
    }

    public void setData(PlayList playList) {
        // A null playlist is ignored, leaving the earlier data and click target in place.
        if (playList != null) {
            this.playList = playList;
            coverImage.setUri(Uri.parse(playList.photoUrl));
            nameView.setText(playList.title);
        }
    }

    @Override public void onClick(View view) {
        // Taps before any data is set do nothing.
        if (playList != null) {
            // The route is built from the playlist id as a decimal string.
            UriRouter.open(getContext(), PlaylistRoute.buildUri(String.valueOf(playList.id)));
        }
    }
}
