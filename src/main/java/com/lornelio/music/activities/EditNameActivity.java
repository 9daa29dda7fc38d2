/*
 * Edits the user's nickname and sends it to the profile API. initViews sets up the header and
 * prefills the field. saveIfChanged sends a request only when the text differs from the starting
 * nickname. The static helpers let outside classes reach the private focus, read and save methods.
 */
package com.lornelio.music.activities;

import android.text.TextUtils;
import android.widget.EditText;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.EditNameHeaderListener;
import unnamed.EditNameSaveCallback;
import unnamed.EditNameFocusTask;
import unnamed.AppUtils;
import unnamed.ApiClient;
import unnamed.ThreadUtils;
import unnamed.LoginSession;

public class EditNameActivity extends BaseActivity {

    public String nickname;
    protected EditText inputText;
    protected CustomHeaderView header;

    public static String getInputText(EditNameActivity activity) {
        return activity.getInputText();
    }

    public static void saveName(EditNameActivity activity) {
        activity.saveName();
    }

    protected void initViews() {
        header.setRightBtnText(getString(R.string.save));
        header.setLeftBtnBackArrow();
        header.setContentTitleView(getString(R.string.nick_name));
        // Unlike the prefill path below, nothing here opens the keyboard when no nickname was
        // passed.
        header.setCallbackListener(new EditNameHeaderListener(this));


        // Prefills only a non-empty nickname, puts the cursor at the end, and posts
        // EditNameFocusTask after 100 ms.
        if (nickname != null && !TextUtils.isEmpty(nickname)) {
            inputText.setText(nickname);
            inputText.setSelection(nickname.length());
            ThreadUtils.postDelayed(EditNameFocusTask.create(this), 100);
        }
    }

    private void focusInput() {
        inputText.requestFocus();
        // Focus is requested before the keyboard is shown, so the keyboard targets inputText.
        AppUtils.showKeyboard(this, inputText);
    }

    private String getInputText() {
        return inputText.getText().toString();
    }

    private void saveName() {
        // A TreeMap keeps its keys sorted, so name comes before uid. The same map goes to both
        // createUserApi and updateProfile.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("name", getInputText());
        params.put("uid", LoginSession.getLoginUidText());
        ApiClient.createUserApi(params).updateProfile(params, new EditNameSaveCallback(this));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, which may already have started finishing the activity.
        AppUtils.hideKeyboard(this);
    }

    public void saveIfChanged() {
        // With nickname "Ann" and input "Ann", nothing is sent. A null nickname never equals the
        // input, so any text is saved.
        if (!getInputText().equals(nickname)) {
            saveName();
        }
    }

    public static void focusInput(EditNameActivity activity) {
        activity.focusInput();
    }
}
