/*
 * Collects free-text feedback and sends it with the user id and a short device summary. initView
 * sets up the header with a send button and a listener, and schedules focus and the keyboard for
 * the input 100 ms later. Static wrappers let outside objects reach the private read, submit and
 * focus methods.
 */
package com.lornelio.music.activities;

import android.os.Build;
import android.widget.EditText;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.LoginSession;
import unnamed.DeviceUtils;
import unnamed.ThreadUtils;
import unnamed.FeedbackFocusTask;
import unnamed.FeedbackHeaderListener;
import unnamed.FeedbackCallback;

public class FeedbackActivity extends BaseActivity {
    protected EditText inputText;
    protected CustomHeaderView header;

    public static String getInputText(FeedbackActivity activity) {
        return activity.readInput();
    }

    public static void submitFeedback(FeedbackActivity activity) {
        activity.submit();
    }

    protected void initView() {
        header.setLeftBtnBackArrow();
        header.setContentTitleView(getString(R.string.feedback));
        header.setRightBtnText(getString(R.string.send));
        header.setCallbackListener(new FeedbackHeaderListener(this));

        // The focus task runs after a delay, not during setup.
        ThreadUtils.postDelayed(FeedbackFocusTask.create(this), 100);
    }

    private void focusInput() {
        inputText.requestFocus();
        AppUtils.showKeyboard(this, inputText);
    }

    private void submit() {
        final TreeMap<String, String> params = new TreeMap<>();
        // contact is always sent empty, and content is the text exactly as typed, with no
        // trimming.
        params.put("contact", "");
        params.put("content", readInput());
        params.put("uid", LoginSession.getLoginUidText());
        params.put("os", buildOsInfo());
        ApiClient.createUserApi(params).sendFeedback(params, new FeedbackCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the default back handling has run.
        AppUtils.hideKeyboard(this);
    }

    private String buildOsInfo() {
        // The format is "Android <release>, <channel>, <device model>, <version name>", with a
        // comma and a space between parts.
        String info = "Android " + Build.VERSION.RELEASE + ", ";
        info += getString(R.string.app_channel) + ", ";
        info += DeviceUtils.getDeviceModel() + ", ";
        info += DeviceUtils.getVersionName(this);

        return info;
    }

    private String readInput() {
        return inputText.getText().toString();
    }

    public static void focusInput(FeedbackActivity activity) {
        activity.focusInput();
    }

}
