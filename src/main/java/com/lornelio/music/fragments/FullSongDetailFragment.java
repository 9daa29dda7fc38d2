/*
 * Shows one song's detail and its paged comments, with collect and share buttons in the header.
 * setupViews builds the header buttons, the adapter and a CommentController tied to the input box,
 * send button and list. refresh asks for the detail again, while loadData asks for the next
 * comment page. Replies go to FullSongDetailCallback and FullSongCommentsCallback, which get this
 * fragment and reach its private song, controller and collect button through the static accessors.
 * song stays null until setSong runs.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.AppUtils;
import unnamed.ApiClient;
import unnamed.CommentActionListener;
import unnamed.CommentController;
import unnamed.FullSongAdapter;
import unnamed.FullSongCommentsCallback;
import unnamed.LazyLoadFragment;
import unnamed.SongListView;
import unnamed.LoginSession;
import unnamed.SharePopup;
import unnamed.SongCollectHelper;
import unnamed.SongCollectToggleListener;
import unnamed.FullSongDetailCallback;

/**
 * Shows one song's detail and its paged comments. songId must be set before loadSongDetail or loadData
 * runs, since both send it as "sid".
 */
public class FullSongDetailFragment extends BaseSongListFragment implements View.OnClickListener {
    private static final String TAG = FullSongDetailFragment.class.getSimpleName();

    /**
     * FullSongDetailFragment_ sets this from the "id" argument before any request. Without that
     * argument it stays 0, and both requests send "sid" as "0".
     */
    public long songId;

    protected CustomHeaderView headerView;

    protected EditText inputText;
    protected TextView sendView;

    private ImageView collectView;
    private ImageView shareView;

    private CommentController commentPresenter;

    /**
     * Null until setSong runs. onClick passes it unchanged to toggleCollect and SharePopup.show.
     */
    private Song song;
    /**
     * Created on the first share click and reused for every later one.
     */
    private SharePopup shareHelper;

    // Accessors used by the fragment's callback classes.
    public static Song setSong(FullSongDetailFragment fragment, Song song) {
        fragment.song = song;
        return song;
    }

    public static CommentController getCommentPresenter(FullSongDetailFragment fragment) {
        return fragment.commentPresenter;
    }

    public static Song getSong(FullSongDetailFragment fragment) {
        return fragment.song;
    }

    public static ImageView getCollectView(FullSongDetailFragment fragment) {
        return fragment.collectView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_song_detail, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        type = LazyLoadFragment.FragmentType.fullSongDetail;
        headerView.setLeftBtnBackArrow();
        headerView.setContentTitleView(getString(R.string.detail));

        // The right-side layout is inflated with no parent and handed to the header, which then
        // hosts both buttons. Their click listeners are set on the views found in that layout.
        View view = View.inflate(activityRef.get(), R.layout.view_full_song_right_header, null);
        collectView = (ImageView) view.findViewById(R.id.collect);
        shareView = (ImageView) view.findViewById(R.id.share);

        headerView.setRightLayout(view);

        collectView.setOnClickListener(this);
        shareView.setOnClickListener(this);

        // The adapter must exist before the CommentController below, which takes it as its
        // CommentActionListener. Its comment callback can only be set after that, because the
        // callback is the controller's own listener.
        adapter = new FullSongAdapter(getActivity());
        ((SongListView) adapter).setListener(listener);
        recyclerView.setAdapter(adapter);

        commentPresenter = new CommentController(activityRef.get(),
                inputText, sendView,
                recyclerView,
                CommentController.CommentType.fullSong,
                (CommentActionListener) adapter);
        ((FullSongAdapter) adapter).setCommentCallback(commentPresenter.listener);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing focus and hiding the keyboard on stop means the comment box does not keep focus
        // or the keyboard once the fragment stops.
        inputText.clearFocus();
        AppUtils.hideKeyboard(activityRef.get());
    }

    @Override
    public void refresh() {
        // The base refresh runs first. The song detail is then requested again on every refresh,
        // separately from the comment pages.
        super.refresh();
        loadSongDetail();
    }

    @Override
    public void loadData() {
        // With a null or empty pageToken no comment request is sent, so paging stays stopped until
        // the token is set again.
        if (!TextUtils.isEmpty(pageToken)) {
            // The TreeMap keeps the parameters sorted by key. The same map goes to both
            // createSongApi and the call.
            TreeMap<String, String> data = new TreeMap<>();
            data.put("sid", String.valueOf(songId));
            data.put("next_key", pageToken);
            data.put("uid", LoginSession.getLoginUidText());
            ApiClient.createSongApi(data).bigSongComments(data, new FullSongCommentsCallback(this));
        }
    }

    /**
     * Builds the sorted parameter map the same way loadData does, but without next_key.
     */
    private void loadSongDetail() {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("sid", String.valueOf(songId));
        data.put("uid", LoginSession.getLoginUidText());
        ApiClient.createSongApi(data).bigSongDetail(data, new FullSongDetailCallback(this));
    }

    public void checkLogin() {
        if (LoginSession.ensureLoggedIn(activityRef.get())) {
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Only the collect and share ids set up in setupViews
        // are handled; any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.collect:
                // toggleCollect runs only when ensureLoggedIn returns false. Its listener gets
                // this fragment.
                if (!LoginSession.ensureLoggedIn(activityRef.get())) {
                    SongCollectHelper.toggleCollect(song, new SongCollectToggleListener(this));
                }
                break;
            case R.id.share:
                if (shareHelper == null) {
                    shareHelper = new SharePopup();
                }
                shareHelper.show(activityRef.get(), song);
                break;
        }
    }
}
