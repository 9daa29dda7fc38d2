/*
 * Lets a logged-in user link or unlink Weibo and WeChat accounts. initViews maps each platform to
 * its button, requests the bound-account list from the user API, and registers on EventBus. A
 * button tap unbinds when the button's text reads as bound; otherwise it creates that platform's
 * login manager with a shared ThirdPartyLoginListener. Weibo results arrive through
 * onActivityResult, and WeChat ones arrive as a WechatSucEvent. getAccounts and
 * refreshAccountViews expose the account map and the button redraw to other code.
 */
package com.lornelio.music.activities;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lornelio.account.events.WechatSucEvent;
import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.Map;
import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.AuthCallback;
import unnamed.UnbindAccountCallback;
import de.greenrobot.event.EventBus;
import unnamed.LoadBoundAccountsCallback;
import unnamed.LoginSession;
import unnamed.Platform;
import unnamed.Session;
import unnamed.ThirdPartyAccount;
import unnamed.ThirdPartyLoginListener;
import unnamed.WeiboManager;
import unnamed.WxLoginManager;

public class BindAccountActivity extends BaseActivity {

    protected TextView weiboButton;

    protected TextView wechatButton;

    protected CustomHeaderView header;

    private WeiboManager weiboManager;
    private WxLoginManager wechatLoginManager;

    /**
     * Keyed by platform; a platform missing from the map counts as unbound. Reached from outside
     * through getAccounts.
     */
    private Map<Platform, ThirdPartyAccount> boundAccounts = new ArrayMap<>();
    /**
     * Filled in initViews with the two platform buttons; updateButtons walks only these entries.
     */
    private Map<Platform, TextView> accountButtons = new ArrayMap<>();

    /**
     * One listener instance is given to both login managers.
     */
    private AuthCallback authCallback = new ThirdPartyLoginListener(this);

    @Override
    protected void onResume() {
        super.onResume();
        header.refreshLoading();
    }

    protected void initViews() {
        header.setLeftBtnBackArrow();
        header.setContentTitleView(getString(R.string.bind_account));
        accountButtons.put(Platform.weibo, weiboButton);
        accountButtons.put(Platform.wechat, wechatButton);
        loadBoundAccounts();
        // The isRegistered check skips a second registration if initViews runs again, since
        // EventBus throws on a duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void loadBoundAccounts() {
        TreeMap<String, String> param = new TreeMap<>();
        // The request carries only the logged-in uid, and the same TreeMap goes to both
        // createUserApi and bindList.
        param.put("uid", LoginSession.getLoginUidText());
        ApiClient.createUserApi(param).bindList(param, new LoadBoundAccountsCallback(this));
    }

    private void updateButtons() {
        for (Map.Entry<Platform, TextView> entry : accountButtons.entrySet()) {
            Platform platform = entry.getKey();
            TextView textView = accountButtons.get(platform);
            // A bound account shows as selected with the already-bound text and is hidden when it
            // is the main account, so its button cannot be tapped to unbind. An unbound platform
            // shows the bind text and stays visible.
            if (boundAccounts.containsKey(platform)) {
                ThirdPartyAccount account = boundAccounts.get(platform);
                textView.setSelected(true);
                textView.setText(getString(R.string.already_bind));
                textView.setVisibility(account.isMainAccount ? View.GONE : View.VISIBLE);
            } else {
                textView.setSelected(false);
                textView.setText(getString(R.string.bind));
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded. weiboManager stays null until the Weibo button
        // starts a bind, and any exception here is printed.
        if (resultCode == RESULT_OK) {
            try {
                weiboManager.onActivityResult(requestCode, resultCode, data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Bound state is read from the button text, so it only reads true after updateButtons has set
     * the already-bound string.
     */
    private boolean isBound(TextView button) {
        return button.getText().toString().equals(getString(R.string.already_bind));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_weibo_account:
                if (isBound(weiboButton)) {
                    unbindAccount(boundAccounts.get(Platform.weibo));
                } else {
                    // The manager is kept in weiboManager so onActivityResult can pass results to
                    // it.
                    weiboManager = new WeiboManager(BindAccountActivity.this, authCallback);
                }
                break;

            case R.id.bind_wechat_account:
                if (isBound(wechatButton)) {
                    unbindAccount(boundAccounts.get(Platform.wechat));
                } else {
                    // When WeChat is not available, the user gets a toast and no manager is
                    // created.
                    if (Session.isWechatAvailable()) {
                        wechatLoginManager = new WxLoginManager(BindAccountActivity.this, authCallback);
                    } else {
                        Toast.makeText(this, getString(R.string.wechat_not_installed), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }

    }

    private void unbindAccount(ThirdPartyAccount account) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", LoginSession.getLoginUidText());
        // The unbind request sends the uid plus the account's pid and platform key, and
        // UnbindAccountCallback is given the account itself.
        param.put("pid", account.pid);
        param.put("platform", account.platform.key);
        ApiClient.createUserApi(param).unbindAccount(param, new UnbindAccountCallback(this, account));
    }

    public void onEvent(WechatSucEvent event) {
        // Removing the sticky event keeps it from being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        if (!TextUtils.isEmpty(event.code)) {
            // Only a non-empty code is exchanged for a token, through the manager created when the
            // WeChat button was tapped.
            wechatLoginManager.requestAccessToken(event.code);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding a reference to this destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public static Map getAccounts(BindAccountActivity activity) {
        return activity.boundAccounts;
    }

    public static void refreshAccountViews(BindAccountActivity activity) {
        activity.updateButtons();
    }
}
