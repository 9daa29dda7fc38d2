/*
 * Shows one song's detail screen: a list of the song and its comments, with a text field and a
 * send button for new comments. setupViews builds a comment adapter that reports to the base class
 * listener, and a CommentController tied to the input field, send button, list and adapter.
 * loadData requests the song by id and login uid, and SongDetailCallback handles the reply. The
 * static methods let the callback and listener classes reach private state: setSong stores the
 * loaded song, and confirmDelete shows a dialog whose positive button leads to onDeleteConfirmed.
 * setupViews reads header, inputText, send and recyclerView, so they must be assigned before it
 * runs.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ActionDialog;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.CommentActionListener;
import unnamed.CommentController;
import unnamed.LazyLoadFragment;
import unnamed.LoginSession;
import unnamed.SongCommentAdapter;
import unnamed.SongDetailActionListener;
import unnamed.SongDetailCallback;
import unnamed.SongDetailScrollRunnable;
import unnamed.SongListView;
import unnamed.ThreadUtils;

public class SongDetailFragment extends BaseSongListFragment {

    private static final String TAG = SongDetailFragment.class.getSimpleName();

    protected CustomHeaderView header;

    protected EditText inputText;

    protected TextView send;

    protected long id;

    /**
     * Null until setSong stores a value; getSong returns whatever is held at that moment.
     */
    private Song song;

    /**
     * Null until setupViews runs, so getInputHelper returns null before then.
     */
    private CommentController inputHelper;

    // Static accessors used by the callback and listener classes
    public static Song setSong(SongDetailFragment fragment, Song song) {
        // Returns its argument so the caller can store the song and use it in one expression.
        fragment.song = song;
        return song;
    }

    public static void confirmDelete(SongDetailFragment fragment) {
        fragment.confirmDelete();
    }

    public static Song getSong(SongDetailFragment fragment) {
        return fragment.song;
    }

    public static CommentController getInputHelper(SongDetailFragment fragment) {
        return fragment.inputHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_song_detail, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        this.type = LazyLoadFragment.FragmentType.songDetail;
        this.header.setLeftBtnBackArrow();
        // getString needs the fragment to be attached, so a detached fragment gets an empty title
        // instead.
        this.header.setContentTitleView(isAdded() ? getString(R.string.detail) : "");

        adapter = new SongCommentAdapter(getActivity());
        ((SongListView) adapter).setListener(listener);
        recyclerView.setAdapter(adapter);

        // Must come after the adapter is created, because the adapter itself is passed in as the
        // CommentActionListener.
        inputHelper = new CommentController(activityRef.get(), inputText, send, recyclerView,
                CommentController.CommentType.song, (CommentActionListener) adapter);
        ((SongCommentAdapter) adapter).setCommentCallback(inputHelper.listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        header.refreshLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Focus is cleared before the keyboard is hidden, so the field does not keep focus while
        // the fragment is paused.
        inputText.clearFocus();
        AppUtils.hideKeyboard(activityRef.get());
    }

    @Override
    public void loadData() {
        // TreeMap iterates its keys in sorted order ("id", then "uid"), and the same map goes to
        // both createSongApi and the request.
        TreeMap<String, String> params = new TreeMap<>();
        // If no "id" argument was supplied, the field keeps its default of 0 and that value is
        // sent.
        params.put("id", String.valueOf(id));
        params.put("uid", LoginSession.getLoginUidText());

        ApiClient.createSongApi(params).songDetail(params, new SongDetailCallback(this));
    }

    private void confirmDelete() {
        // The dialog is built and made non-cancelable even when the fragment is detached; it is
        // only shown when attached.
        final ActionDialog dialog = new ActionDialog(activityRef.get());
        dialog.setCancelable(false);
        // When isAdded() is false, no dialog is shown and the screen stays open.
        if (isAdded()) {
            dialog.setMessage(getString(R.string.song_deleted))
                    .setPositiveText(getString(R.string.confirm))
                    .setPositiveListener(SongDetailActionListener.create(this, dialog))
                    .show();
        }
    }

    private void onDeleteConfirmed(ActionDialog actionDialog, ActionDialog dialog) {
        // Only the first dialog argument is dismissed; the activity's back action then leaves this
        // screen.
        actionDialog.dismiss();
        activityRef.get().onBackPressed();
    }

    public void scrollToBottomLater() {
        // The scroll runs about 100 ms later rather than at once, so items added just before have
        // time to reach the list.
        ThreadUtils.postDelayed(SongDetailScrollRunnable.create(this), 100);
    }

    private void scrollToBottom() {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Example: with 12 items this scrolls to position 11 at offset 0. A missing or
            // non-linear layout manager throws, and the exception is only printed.
            layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The static wrappers let outside classes call private methods, passing the fragment
     * explicitly.
     */
    public static void onDeleteConfirmed(SongDetailFragment fragment, ActionDialog actionDialog, ActionDialog dialog) {
        fragment.onDeleteConfirmed(actionDialog, dialog);
    }

    public static void scrollToBottom(SongDetailFragment fragment) {
        fragment.scrollToBottom();
    }
}
