/*
 * Shows one topic: a header with a join button above a paged list of the songs posted to it.
 * setupViews sets up the header and a TopicSongAdapter with 10 dp dividers, then calls
 * loadTopicDetail, which fetches the topic itself. loadData separately fetches one page of songs
 * using id, uid and the current pageToken. The join button's listener is built in the constructor
 * and leads to onJoinClick, which may start the publish screen for this topic id.
 */
package com.lornelio.music.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.PublishActivity_;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.DividerDecoration;
import unnamed.LazyLoadFragment;
import unnamed.LoginSession;
import unnamed.SongListView;
import unnamed.TopicDetailActivityCallback;
import unnamed.TopicDetailCallback;
import unnamed.TopicDetailClickListener;
import unnamed.TopicSongAdapter;

public class TopicDetailFragment extends BaseSongListFragment {

    private static final String TAG = TopicDetailFragment.class.getSimpleName();

    protected CustomHeaderView header;

    protected long id;

    /**
     * Created in the constructor, so it already exists when setupViews attaches it to the button.
     */
    private View.OnClickListener joinClickListener;

    public TopicDetailFragment() {
        joinClickListener = TopicDetailClickListener.create(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        this.type = LazyLoadFragment.FragmentType.topicDetail;
        this.header.setLeftBtnBackArrow();
        this.header.setContentTitleView(getString(R.string.activity));
        // Inflated with a null parent, so layout parameters on the layout's root element are not
        // applied.
        View join = LayoutInflater.from(getActivity()).inflate(R.layout.view_topic_join_btn, null);
        join.findViewById(R.id.join).setOnClickListener(joinClickListener);
        this.header.setRightLayout(join);


        this.adapter = new TopicSongAdapter(getActivity());
        ((SongListView) adapter).setListener(listener);

        // Marks that the list's size can change as pages of songs arrive.
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.vertical_decoration_10_dp));

        // Runs on every setupViews call, apart from the paged loadData requests.
        loadTopicDetail();
    }


    @Override
    public void resetPageToken() {
        // "0" is the page key for the first page; loadData sends it as next_key.
        pageToken = "0";
    }

    @Override
    public void loadData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", String.valueOf(id));
        params.put("uid", LoginSession.getLoginUidText());
        params.put("next_key", pageToken);

        ApiClient.createSongApi(params).createUserSong(params, new TopicDetailCallback(this));
    }

    public void loadTopicDetail() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", String.valueOf(id));
        params.put("uid", LoginSession.getLoginUidText());

        ApiClient.createSongApi(params).activityDetail(params, new TopicDetailActivityCallback(this));
    }

    private void onJoinClick(View view) {
        // The publish screen is started only when ensureLoggedIn returns false; otherwise nothing
        // else happens here.
        if (!LoginSession.ensureLoggedIn(activityRef.get())) {
            // The topic id is passed on so the publish screen knows which topic the post belongs
            // to.
            Intent publishIntent = PublishActivity_.intentBuilder(activityRef.get()).setActivityId(id).get();
            activityRef.get().startActivity(publishIntent);
        }
    }

    // Static accessor used by the join click listener class
    public static void onJoinClick(TopicDetailFragment fragment, View view) {
        fragment.onJoinClick(view);
    }
}
