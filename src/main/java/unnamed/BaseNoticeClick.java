/*
 * Click listener that sends every click, whichever view raised it, to the notice view's
 * openUserProfile.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.BaseNoticeView_;

public class BaseNoticeClick implements View.OnClickListener {
    final BaseNoticeView_ noticeView;

    public BaseNoticeClick(BaseNoticeView_ noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public void onClick(View v) {
        noticeView.openUserProfile();
    }
}
