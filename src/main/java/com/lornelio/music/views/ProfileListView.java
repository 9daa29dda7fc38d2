/*
 * Shows one song as a cover, name and singer. On a tap it tells the player listener to open its
 * page and tells the profile listener which song was chosen, by id and the song's user name.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.fragments.ProfileFragment;
import com.lornelio.music.models.Song;

import unnamed.LoginSession;

public class ProfileListView extends RelativeLayout implements View.OnClickListener {
    protected SquareImageView coverImage;
    protected TextView nameView;
    protected TextView singerView;

    private Song song;
    private BaseSongListFragment.SongPlayerListener songPlayerListener;
    private ProfileFragment.UpdateListener itemClickListener;


    public ProfileListView(Context context) {
        super(context);
    }

    public ProfileListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void bindClickListener() {
        setOnClickListener(this);
    }

    /**
     * The song must not be null, and it is kept for the click handler.
     */
    public void setData(Song song) {
        this.song = song;
        coverImage.setUri(Uri.parse(song.photoUrl));
        nameView.setText(song.songName);
        singerView.setText(song.singer);
    }

    @Override
    public void onClick(View v) {
        // Both listeners are skipped when ensureLoggedIn returns true.
        if(LoginSession.ensureLoggedIn(getContext())) return;
        // Either listener may be unset; each is called only if present, the player listener first.
        if (songPlayerListener != null) {
            songPlayerListener.onOpenPage();
        }
        if (itemClickListener != null) {
            // setData must have run before a tap, since the song and its user are read here.
            itemClickListener.onSongClick(song.id, song.user.name);
        }
    }

    public void setListener(BaseSongListFragment.SongPlayerListener songPlayerListener) {
        this.songPlayerListener = songPlayerListener;
    }

    public void setOnItemClickListener(ProfileFragment.UpdateListener listener) {
        itemClickListener = listener;
    }
}
