/*
 * Lists users in a pull-to-refresh page whose kind is picked by pageType: follows or fans of a
 * user, Weibo friends, or the collect-users list for sid. setupViews sets the header title and a
 * RelationAdapter. For the same type, loadData picks which parameters to add and which user API
 * method and callback to call. Paging uses the inherited pageToken, sent as next_key and reset to
 * "0". The three callbacks are created once per fragment and reused for every request, and a null
 * pageType gives an empty title and sends no request.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import retrofit.Callback;

import unnamed.ApiClient;
import com.google.gson.JsonElement;
import unnamed.LazyLoadFragment;
import unnamed.LoginSession;
import unnamed.RelationAdapter;
import unnamed.RelationCollectUsersCallback;
import unnamed.RelationFollowCallback;
import unnamed.SpUtils;
import unnamed.UserProfile;
import unnamed.WeiboFriendsCallback;

public class RelationListFragment extends BaseRefreshFragment {
    protected UserProfile user;
    protected LazyLoadFragment.FragmentType pageType;
    protected long sid;
    protected CustomHeaderView header;
    /**
     * Shared by the follow and fan cases of loadData.
     */
    private Callback<JsonElement> userListCallback = new RelationFollowCallback(this);
    private Callback<JsonElement> collectUsersCallback = new RelationCollectUsersCallback(this);
    private Callback<JsonElement> weiboFriendsCallback = new WeiboFriendsCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        header.setLeftBtnBackArrow();
        header.setContentTitleView(getPageTitle());
        adapter = new RelationAdapter(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private String getPageTitle() {
        // The title stays empty unless isAdded() holds and pageType matches one of the four cases.
        String title = "";
        // getString needs the fragment to be attached, hence the isAdded check.
        if (isAdded()) {
            if (pageType != null) {
                switch (pageType) {
                    case relationFollow:
                        // The format string gets the user's name, or "" when no user was passed.
                        title = String.format(getString(R.string.follow_page_title), user != null ? user.name : "");
                        break;
                    case relationFan:
                        title = String.format(getString(R.string.fan_page_title), user != null ? user.name : "");
                        break;
                    case weiboFriends:
                        title = getString(R.string.weibo_friends);
                        break;
                    case collectUsers:
                        title = getString(R.string.collect_users_title);
                        break;
                }
            }
        }
        return title;
    }

    @Override
    public void resetPageToken() {
        // "0" marks the first page; putCollectParams sends it as "1".
        pageToken = "0";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header's refreshLoading runs on every resume, not just the first.
        header.refreshLoading();
    }

    @Override
    public void loadData() {
        TreeMap<String, String> map = new TreeMap<String, String>();
        // Follow and fan share the user parameters and callback and differ only in the API method
        // called.
        if (pageType != null) {
            switch (pageType) {
                case relationFollow:
                    putUserParams(map);
                    ApiClient.createUserApi(map).followList(map, userListCallback);
                    break;
                case relationFan:
                    putUserParams(map);
                    ApiClient.createUserApi(map).fansList(map, userListCallback);
                    break;
                case weiboFriends:
                    putWeiboParams(map);
                    ApiClient.createUserApi(map).weiboFriends(map, weiboFriendsCallback);
                    break;
                case collectUsers:
                    putCollectParams(map);
                    ApiClient.createUserApi(map).collectedByUser(map, collectUsersCallback);
                    break;
            }
        }
    }

    private void putUserParams(TreeMap<String, String> map) {
        map.put("uid", LoginSession.getLoginUidText());
        // Without a user, visit_uid is sent as "0".
        map.put("visit_uid", String.valueOf(user != null ? user.id : 0));
        map.put("next_key", pageToken);
    }

    private void putCollectParams(TreeMap<String, String> map) {
        map.put("uid", LoginSession.getLoginUidText());
        map.put("sid", String.valueOf(sid));
        // The collect list counts pages from 1. After a reset the token "0" is sent as "1", while
        // a later token such as "3" goes out unchanged.
        map.put("next_key", pageToken.equals("0") ? "1" : pageToken);
    }

    private void putWeiboParams(TreeMap<String, String> map) {
        map.put("uid", LoginSession.getLoginUidText());
        // No next_key is sent here, so this request ignores the page token. A missing stored token
        // goes out as "".
        map.put("weibo_token", SpUtils.getStringWithDefault(activityRef.get(), "weibo_access_token", ""));
    }
}
