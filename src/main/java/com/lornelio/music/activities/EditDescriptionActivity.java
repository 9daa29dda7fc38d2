/*
 * Edits the user's description and sends it to the profile API. initViews sets up the header,
 * shows the keyboard and prefills the field. saveIfChanged sends a request only when the text
 * differs from the starting value. The static helpers let outside classes reach the private focus,
 * read and save methods.
 */
package com.lornelio.music.activities;

import android.text.TextUtils;
import android.widget.EditText;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.EditDescriptionHeaderListener;
import unnamed.EditDescriptionSaveCallback;
import unnamed.EditDescriptionFocusTask;
import unnamed.AppUtils;
import unnamed.ApiClient;
import unnamed.ThreadUtils;
import unnamed.LoginSession;

public class EditDescriptionActivity extends BaseActivity {

    public String description;
    protected EditText inputText;
    protected CustomHeaderView header;

    public static String getInputText(EditDescriptionActivity activity) {
        return activity.getInputText();
    }

    public static void saveDescription(EditDescriptionActivity activity) {
        activity.saveDescription();
    }

    protected void initViews() {

        header.setRightBtnText(getString(R.string.save));
        header.setLeftBtnBackArrow();
        header.setContentTitleView(getString(R.string.nick_name));
        // Runs whether or not a description was passed, so the keyboard opens even on an empty
        // field.
        AppUtils.showKeyboard(this, inputText);
        header.setCallbackListener(new EditDescriptionHeaderListener(this));

        // Prefills only a non-empty description, puts the cursor at the end, and posts
        // EditDescriptionFocusTask after 100 ms.
        if (description != null && !TextUtils.isEmpty(description)) {
            inputText.setText(description);
            inputText.setSelection(description.length());
            ThreadUtils.postDelayed(EditDescriptionFocusTask.create(this), 100);
        }
    }

    private void focusInput() {
        inputText.requestFocus();
        AppUtils.showKeyboard(this, inputText);
    }

    private String getInputText() {
        return inputText.getText().toString();
    }

    private void saveDescription() {
        // A TreeMap keeps its keys sorted, so description comes before uid. The same map goes to
        // both createUserApi and updateProfile.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("description", getInputText());
        params.put("uid", LoginSession.getLoginUidText());
        ApiClient.createUserApi(params).updateProfile(params, new EditDescriptionSaveCallback(this));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, which may already have started finishing the activity.
        AppUtils.hideKeyboard(this);
    }

    public void saveIfChanged() {
        // With description "hi" and input "hi", nothing is sent. A null description never equals
        // the input, so any text is saved.
        if (!getInputText().equals(description)) {
            saveDescription();
        }
    }

    public static void focusInput(EditDescriptionActivity activity) {
        activity.focusInput();
    }
}
