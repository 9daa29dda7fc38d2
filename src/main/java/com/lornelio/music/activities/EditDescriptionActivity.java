package com.lornelio.music.activities;

import android.text.TextUtils;
import android.widget.EditText;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.EditDescriptionHeaderListener;
import unnamed.EditDescriptionSaveCallback;
import unnamed.EditDescriptionSaveTask;
import unnamed.Hud;
import unnamed.SongApi;
import unnamed.ThreadHelper;
import unnamed.UserSession;

public class EditDescriptionActivity extends BaseActivity {

    public String description;
    protected EditText inputText;
    protected CustomHeaderView header;

    public static String currentInput(EditDescriptionActivity activity) {
        return activity.getInputText();
    }

    public static void save(EditDescriptionActivity activity) {
        activity.saveDescription();
    }

    protected void initViews() {

        header.setRightBtnText(getString(R.string.save));
        header.setLeftBtnBackArrow();
        header.setContentTitleView(getString(R.string.nick_name));
        Hud.showKeyboard(this, inputText);
        header.setCallbackListener(new EditDescriptionHeaderListener(this));

        // Prefills only a non-empty description, puts the cursor at the end, and posts
        // EditDescriptionSaveTask after 100 ms.
        if (description != null && !TextUtils.isEmpty(description)) {
            inputText.setText(description);
            inputText.setSelection(description.length());
            ThreadHelper.postDelayed(EditDescriptionSaveTask.create(this), 100);
        }
    }

    private void focusInput() {
        inputText.requestFocus();
        Hud.showKeyboard(this, inputText);
    }

    private String getInputText() {
        return inputText.getText().toString();
    }

    private void saveDescription() {
        // A TreeMap orders the parameters by key, so "description" comes before "uid". The same
        // map is passed to both calls.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("description", getInputText());
        params.put("uid", UserSession.getLoginUidText());
        SongApi.createAccountService(params).updateUserInfo(params, new EditDescriptionSaveCallback(this));
    }


    @Override
    public void onBackPressed() {
        // The keyboard is hidden after super.onBackPressed.
        super.onBackPressed();
        Hud.hideKeyboard(this);
    }

    public void saveIfChanged() {
        // If description is null, any input, even an empty one, counts as changed and is saved.
        if (!getInputText().equals(description)) {
            saveDescription();
        }
    }

    public static void requestInputFocus(EditDescriptionActivity activity) {
        activity.focusInput();
    }
}
