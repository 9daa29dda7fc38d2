/*
 * Tile showing one song: album cover, song name and singer. setData fills the three views from a
 * Song. Those views are bound by AddFriendsPicItemView_, so setData works only after that subclass
 * has inflated and bound its layout.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.models.Song;

/**
 * 添加朋友 - 歌曲条目
 */
public class AddFriendsPicItemView extends RelativeLayout {
    /**
     * These fields are set by onViewChanged in the generated subclass.
     */
    protected SquareImageView albumCover;

    protected TextView songNameView;

    protected TextView singerNameView;

    public AddFriendsPicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AddFriendsPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddFriendsPicItemView(Context context) {
        super(context);
    }

    /**
     * Needs a non-null photoUrl, since Uri.parse is given it directly.
     */
    public void setData(Song s) {
        albumCover.setUri(Uri.parse(s.photoUrl));
        songNameView.setText(s.songName);
        singerNameView.setText(s.singer);
    }
}
