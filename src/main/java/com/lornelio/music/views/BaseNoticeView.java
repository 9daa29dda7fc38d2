/*
 * Row for one notice. A click anywhere on the row opens notice.url through UriRouter, and
 * openUserProfile opens the profile of the notice's user. The notice field must be set before
 * either click happens. Click wiring is done by BaseNoticeView_.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.Notice;
import unnamed.UriRouter;
import unnamed.UserProfileRoute;

public class BaseNoticeView extends RelativeLayout implements View.OnClickListener{

    public Notice notice;

    public BaseNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseNoticeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseNoticeView(Context context) {
        super(context);
    }

    /**
     * Called from onViewChanged once the views are found.
     */
    protected void registerClick(){
        // The view listens to its own clicks, and onClick routes to the notice URL.
        this.setOnClickListener(this);
    }

    public void openUserProfile() {
        UriRouter.open(getContext(), UserProfileRoute.buildUri(notice.user.id));
    }

    @Override
    public void onClick(View v) {
        UriRouter.open(getContext(),Uri.parse(notice.url));
    }
}
