/*
 * Shows one comment: the avatar, the user name, a relative time, and HTML content with an optional
 * bold reply prefix. The whole view is its own click and long-click listener. A click asks the
 * callback to reply to the comment's author at the position stored in the view's tag. A long press
 * asks the callback to delete the comment. setData needs the child views to be bound by a subclass
 * first.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.muawc.R;

import unnamed.Comment;
import unnamed.CommentController;
import unnamed.Session;
import unnamed.UriRouter;
import unnamed.UserProfileRoute;

public class CommentView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    private Comment comment;

    protected TextView timeView;
    protected AvatarView avatar;
    protected TextView userNameView;
    protected TextView contentView;
    private CommentController.CommentListener callback;

    /**
     * Both shorter constructors chain here, so the listeners are bound whichever constructor is
     * used.
     */
    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindListeners();
    }

    public CommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentView(Context context) {
        this(context, null);
    }

    private void bindListeners() {
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    public void setData(Comment comment) {
        this.comment = comment;
        avatar.setData(comment.user);
        // 如果是回复的话，需要显示回复的用户昵称
        StringBuilder builder = new StringBuilder();
        // With a reply name of x and content hi, the built string is the reply label, a space,
        // <b>x：</b>, then hi. The name is escaped, so any markup in it shows as text instead of
        // being parsed.
        if (!TextUtils.isEmpty(comment.replyUserName)) {
            builder.append(getResources().getString(R.string.reply)).append(" ");
            builder.append("<b>").append(TextUtils.htmlEncode(comment.replyUserName)).append("：").append("</b>");
        }

        if (comment.content != null) {
            builder.append(TextUtils.htmlEncode(comment.content));
        } else {
            builder.append(comment.content);
        }
        contentView.setText(Html.fromHtml(builder.toString()));
        userNameView.setText(comment.user.name);
        // addTime is in seconds. The 1000L literal makes the multiply long, because an int product
        // such as 1,700,000,000 × 1000 would overflow.
        timeView.setText(Session.formatRelativeTime(comment.addTime * 1000L, System.currentTimeMillis()));
    }

    public void openUserProfile() {
        UriRouter.open(getContext(), UserProfileRoute.buildUri(comment.user.id));
    }

    public void setCommentCallback(CommentController.CommentListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Taps before setData, or with no callback set, are ignored.
        if (callback != null && comment != null) {
            // The tag must hold an Integer; a null tag or another type throws when it is cast or
            // unboxed.
            callback.onUserReplyRequest(comment.user, ((Integer) this.getTag()).intValue());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (callback != null && comment != null) {
            callback.onCommentDeleteRequest(comment);
        }
        // Returning true consumes the long press, so no click fires when the finger lifts.
        return true;
    }

}
