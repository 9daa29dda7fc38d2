/*
 * The profile screen shows one user's profile and songs in a three-column grid. The user is
 * visitUid, which setupViews replaces with the logged-in uid when it is 0. Two requests fill the
 * grid. loadProfile fetches the profile through ProfileUserCallback, and loadData fetches a page
 * of songs with next_key through ProfileSongsCallback; resetPageToken restarts paging and
 * refetches the profile. The fragment is registered on the EventBus from onCreate to onDestroy, so
 * profile updates and song deletions can arrive before the lazy load has built the adapter. The
 * static setProfile and openSongList give callbacks and listeners access to the private
 * applyProfile and openSongList.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.MainActivity;
import com.lornelio.music.events.DeleteSongEvent;
import com.lornelio.music.events.UpdateProfileEvent;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.GridSpacingItemDecoration;
import unnamed.LoginSession;
import unnamed.ProfileAdapter;
import unnamed.ProfileHeaderListener;
import unnamed.ProfileSongListRoute;
import unnamed.ProfileSongsCallback;
import unnamed.ProfileSpanSizeLookup;
import unnamed.ProfileUserActionListener;
import unnamed.ProfileUserCallback;
import unnamed.RefreshListener;
import unnamed.SongListView;
import unnamed.UriRouter;
import unnamed.UserProfile;
import de.greenrobot.event.EventBus;

public class ProfileFragment extends BaseSongListFragment implements RefreshListener {
    /**
     * 0 means no user was given; setupViews then uses the logged-in uid.
     */
    protected long visitUid;
    protected CustomHeaderView headerView;
    private static final String TAG = ProfileFragment.class.getSimpleName();
    /**
     * Passed to the adapter in setupViews and built in the constructor from this fragment.
     */
    private ProfileFragment.UpdateListener updateListener;
    private CustomHeaderView.ButtonClickListener headerCallback;

    public ProfileFragment() {
        // Both listeners are made before any view exists, and each is handed this fragment.
        this.updateListener = ProfileUserActionListener.create(this);
        this.headerCallback = new ProfileHeaderListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.inflateMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        // Replaced here, before any request, so loadData and loadProfile never send visit_uid 0
        // once this has run.
        if (this.visitUid == 0L) {
            this.visitUid = LoginSession.getLoginUid();
        }

        // Inside MainActivity the left button becomes a settings button handled by headerCallback;
        // elsewhere it shows a back arrow and no callback is set here.
        if(this.getActivity() instanceof MainActivity) {
            headerView.setLeftBtnText(this.getResources().getString(R.string.setting));
            headerView.setCallbackListener(headerCallback);
        } else {
            headerView.setLeftBtnBackArrow();
        }
        this.adapter = new ProfileAdapter(this.getActivity());
        ((SongListView) this.adapter).setListener(this.listener);
        ((ProfileAdapter) this.adapter).setProfileListener(this.updateListener);
        // Three spans per row; ProfileSpanSizeLookup, given this fragment and the layout manager,
        // decides how many spans each item takes.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 3);
        layoutManager.setSpanSizeLookup(new ProfileSpanSizeLookup(this, layoutManager));
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setHasFixedSize(false);
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(this.getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        headerView.refreshLoading();
    }

    @Override
    public void resetPageToken() {
        // A reset also refetches the profile, not just the song paging.
        this.pageToken = "0";
        this.loadProfile();
    }

    @Override
    public void loadData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", LoginSession.getLoginUidText());
        params.put("visit_uid", String.valueOf(this.visitUid));
        // Sends the current pageToken, "0" right after resetPageToken.
        params.put("next_key", this.pageToken);
        ApiClient.createUserApi(params).getUserSongs(params, new ProfileSongsCallback(this));
    }

    public void loadProfile() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", LoginSession.getLoginUidText());
        params.put("visit_uid", String.valueOf(this.visitUid));
        // ProfileUserCallback receives this fragment when the profile arrives.
        ApiClient.createUserApi(params).fetchProfile(params, new ProfileUserCallback(this));
    }

    public void onEvent(UpdateProfileEvent event) {
        // Goes through applyProfile, so the adapter and the title change together.
        this.applyProfile(event.profile);
    }

    public void onEvent(DeleteSongEvent event) {
        // Registered in onCreate, but the adapter comes with the lazy load.
        if (this.adapter != null) {
            ((ProfileAdapter) this.adapter).removeSong(event.songId);
        }
    }

    private void applyProfile(UserProfile profile) {
        ((ProfileAdapter) this.adapter).setProfile(profile);
        // The header title shows the profile's name.
        this.headerView.setContentTitleView(profile.name);
    }

    private void openSongList(long id, String username) {
        // The route carries the song id, visitUid, the username and the current pageToken, so the
        // opened list can go on paging from the same token.
        UriRouter.open(activityRef.get(), ProfileSongListRoute.buildUri(id, visitUid, username, pageToken));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first so unregistering is skipped when the fragment is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked first so a second onCreate does not register the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onRefresh() {
        try {
            // Any exception from scrolling and refreshing is printed and swallowed, so a failed
            // refresh never reaches the caller.
            this.scrollToTopAndRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setProfile(ProfileFragment profileFragment, UserProfile profile) {
        profileFragment.applyProfile(profile);
    }

    /**
     * Static access to the private openSongList.
     */
    public static void openSongList(ProfileFragment profileFragment, long id, String username) {
        profileFragment.openSongList(id, username);
    }

    /**
     * Handed to ProfileAdapter through setProfileListener; onSongClick carries a song id and a
     * name.
     */
    public interface UpdateListener {
        void onSongClick(long id, String name);
    }
}
