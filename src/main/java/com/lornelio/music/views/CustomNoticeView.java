/*
 * Shows one notice row: the avatar, the user name, the action text, optional content, an optional
 * related image, and a relative time. The notice field and the click behaviour come from
 * BaseNoticeView. registerClick here makes the whole view its own click listener. setData needs
 * the child views to be bound by a subclass first.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.Notice;
import unnamed.Session;

public class CustomNoticeView extends BaseNoticeView {

    protected TextView timeView;
    protected TextView actionView;
    protected TextView userNameView;
    protected AvatarView avatar;
    protected TextView contentView;
    protected RemoteDraweeView relateBgView;

    public CustomNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNoticeView(Context context) {
        super(context);
    }

    @Override
    protected void registerClick() {
        setOnClickListener(this);
    }

    public void setData(Notice notice) {
        this.notice = notice;

        bindData();

    }

    private void bindData() {
        avatar.setData(notice.user);
        userNameView.setText(notice.user.name);
        actionView.setText(notice.action);

        // Only null hides the content; an empty string still leaves the view visible with no text.
        if (notice.content != null) {
            contentView.setText(notice.content);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // addTime is in seconds, and the long multiply converts it to milliseconds without int
        // overflow.
        timeView.setText(Session.formatRelativeTime(notice.addTime * 1000L, System.currentTimeMillis()));

        // The related image is shown only when relateData is present; otherwise it is removed from
        // the layout with GONE.
        if (notice.relateData != null) {
            relateBgView.setUri(Uri.parse(notice.relateData.photoUri));
            relateBgView.setVisibility(View.VISIBLE);
        } else {
            relateBgView.setVisibility(View.GONE);
        }
    }
}
