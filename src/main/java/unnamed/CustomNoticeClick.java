/*
 * Click listener that sends every click on its view to the custom notice view's openUserProfile,
 * ignoring the source view.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.CustomNoticeView_;

public class CustomNoticeClick implements View.OnClickListener {
    final CustomNoticeView_ noticeView;

    public CustomNoticeClick(CustomNoticeView_ noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public void onClick(View v) {
        noticeView.openUserProfile();
    }
}
