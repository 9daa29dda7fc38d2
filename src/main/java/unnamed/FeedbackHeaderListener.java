/*
 * Handles the feedback screen's header buttons: the right button submits the typed feedback, and
 * the left button does nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.lornelio.music.activities.FeedbackActivity;
import com.lornelio.music.views.CustomHeaderView;

public class FeedbackHeaderListener implements CustomHeaderView.ButtonClickListener {
    final FeedbackActivity activity;

    public FeedbackHeaderListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        // Input that TextUtils.isEmpty treats as empty (null or zero length) is ignored, so no
        // blank feedback is sent.
        if (!TextUtils.isEmpty(FeedbackActivity.getInputText(this.activity))) {
            FeedbackActivity.submitFeedback(this.activity);
        }
    }
}
