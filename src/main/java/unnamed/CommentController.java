/*
 * Manages comment input for a song: it posts, deletes and replies to comments through the song API
 * and keeps the input, send button and list in step with the results. A click on sendButton goes
 * through CommentClickListener to sendComment, postComment builds the params, and
 * AddCommentCallback applies the reply back through commentAdapter, scrollToPosition and
 * setReplyTarget. replyTo holds the user being answered and is read when the params are built;
 * bindSong must supply a song first, since posting does nothing while song is null.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.models.Song;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import retrofit.Callback;
import com.google.gson.JsonElement;

public class CommentController extends ActionCallbacks {

    /**
     * Delete and reply requests from comment items land here; CommentListenerImpl checks who may
     * delete before confirming.
     */
    public CommentListener listener = new CommentListenerImpl(this);

    /**
     * Held weakly; setReplyTarget and the dialogs call get() on it and need the activity to still
     * be alive.
     */
    WeakReference<Activity> activityRef;

    EditText inputEditText;
    public enum CommentType {
        song,
        fullSong
    }
    /**
     * Chooses the song or full-song endpoints; when null, posting and deleting do nothing.
     */
    CommentType type;
    CommentActionListener commentAdapter;

    private RecyclerView recyclerView;
    TextView sendButton;
    /**
     * One callback instance is shared by every post from this controller.
     */
    private Callback<JsonElement> commentCallback = new AddCommentCallback(this);
    Song song;
    protected View.OnClickListener sendClickListener = CommentClickListener.create(this);
    /**
     * Set by CommentListenerImpl when replying to another user, and cleared right after a post is
     * sent.
     */
    UserProfile replyTo;
    /**
     * The detail callbacks hand this list to the comment adapter before the loaded page replaces it.
     */
    List<Comment> comments = new ArrayList<>();

    public CommentController(Activity activity, EditText inputEditText,
                             TextView sendButton, RecyclerView recyclerView, CommentType type,
                             CommentActionListener adapter) {
        this.activityRef = new WeakReference<>(activity);
        this.inputEditText = inputEditText;
        this.sendButton = sendButton;
        this.recyclerView = recyclerView;
        commentAdapter = adapter;
        this.type = type;
        // The constructor wires the send click, so no separate setup call is needed.
        this.sendButton.setOnClickListener(sendClickListener);
    }

    /**
     * Empty input is ignored. Send stays disabled until the reply: setReplyTarget runs after a
     * code-2000 reply, and any other reply or a failure only enables send again.
     */
    void sendComment(View view) {
        String content = getInputText();
        if (!TextUtils.isEmpty(content)) {
            sendButton.setEnabled(false);
            postComment(content);
            // Cleared only after postComment has read it into the params, so this order matters.
            replyTo = null;
        }
    }

    /**
     * Runs 200 ms later on ThreadUtils instead of scrolling at once.
     */
    void scrollToPosition(int position) {
        ThreadUtils.postDelayed(ScrollToPositionTask.create(this, position), 200);
    }

    /**
     * Puts the item at the top with offset 0; a missing layout manager, or one that is not a
     * LinearLayoutManager, throws and is only logged.
     */
    void scrollToPositionSafe(int position) {
        try {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindSong(Song mSong) {
        song = mSong;
    }

    private void postComment(String inputText) {
        // Nothing is sent unless a song is bound and a type is set.
        if (song != null) {
            if (type != null) {
                switch (type) {
                    case song:
                        // Song comments are keyed by song.id as usid; full-song comments use
                        // song.songId as sid.
                        TreeMap<String, String> params = buildSongCommentParams(inputText);
                        ApiClient.createSongApi(params).addSongComment(params, commentCallback);
                        break;
                    case fullSong:
                        TreeMap<String, String> params2 = buildFullSongCommentParams(inputText);
                        ApiClient.createSongApi(params2).addBigSongComment(params2, commentCallback);
                        break;
                }
            }
        }
    }

    private TreeMap<String, String> buildSongCommentParams(String inputText) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", LoginSession.getLoginUidText());
        params.put("content", inputText);
        params.put("usid", String.valueOf(song.id));
        // With no reply target, touid is "0" and touname is empty; replying to user 42 named Ann
        // sends touid "42" and touname "Ann".
        params.put("touid", String.valueOf(replyTo != null ? replyTo.id : 0L));
        params.put("touname", replyTo != null ? replyTo.name : "");
        return params;
    }

    private TreeMap<String, String> buildFullSongCommentParams(String inputText) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", LoginSession.getLoginUidText());
        params.put("content", inputText);
        params.put("sid", String.valueOf(song.songId));
        params.put("touid", String.valueOf(replyTo != null ? replyTo.id : 0L));
        params.put("touname", replyTo != null ? replyTo.name : "");
        return params;
    }

    void deleteComment(Comment comment) {
        if (comment != null) {
            if (type != null) {
                // Both types send the same params, the login uid and the comment id, and differ
                // only in the endpoint.
                TreeMap<String, String> params = new TreeMap<>();
                params.put("uid", LoginSession.getLoginUidText());
                params.put("id", String.valueOf(comment.id));
                CommentDeleteCallback callback = new CommentDeleteCallback(this, comment);
                switch (type) {
                    case song:
                        ApiClient.createSongApi(params).deleteSongComment(params, callback);
                        break;
                    case fullSong:
                        ApiClient.createSongApi(params).deleteBigSongComment(params, callback);
                        break;
                }
            }
        }
    }

    private String getInputText() {
        return inputEditText.getText().toString();
    }

    void setReplyTarget(UserProfile replyTo) {
        // Null empties the input and shows the default hint; a user keeps the typed text and shows
        // a reply hint with their name.
        if (replyTo == null) {
            inputEditText.setText("");
            inputEditText.setHint(activityRef.get().getResources().getString(R.string.send_comment));
        } else {
            inputEditText.setHint(String.format(activityRef.get().getResources().getString(R.string.reply_user), replyTo.name));
        }
        // Both branches enable send, which is how a successful post enables the button again.
        sendButton.setEnabled(true);
    }

    /**
     * Implemented by CommentListenerImpl; adapterPosition is the item to scroll to when replying.
     */
    public interface CommentListener {

        void onCommentDeleteRequest(Comment comment);

        void onUserReplyRequest(UserProfile replyTo, int adapterPosition);
    }
}
