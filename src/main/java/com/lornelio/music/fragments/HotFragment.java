/*
 * Feed page with a horizontal category strip above the list. setupViews builds the feed list and
 * the strip. The strip first shows categories cached under HOT_TILE_DATA and then asks for fresh
 * ones. Picking a category marks it as selected and refreshes. loadData then chooses the endpoint
 * from pageType and the selected category, and one shared callback handles every feed reply. From
 * onCreate until onDestroy the fragment listens on the default EventBus for deleted songs. Static
 * accessors let the callback and listener classes reach its private methods.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.events.DeleteSongEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import retrofit.Callback;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.DividerDecoration;
import de.greenrobot.event.EventBus;
import com.google.gson.Gson;
import unnamed.HotCategoriesCallback;
import unnamed.HotHeaderAdapter;
import unnamed.HotItemListType;
import unnamed.HotSongSelectListener;
import unnamed.HotSongsCallback;
import unnamed.HotTouchListener;
import unnamed.LazyLoadFragment;
import unnamed.LoginSession;
import unnamed.SelectableItem;
import unnamed.ShowFeedAdapter;
import unnamed.SongNameTip;
import unnamed.SpUtils;

public class HotFragment extends BaseSongListFragment {
    private static final String TAG = FeedFragment.class.getSimpleName();

    /**
     * Injected from the "mPageType" argument. While it is null, loadData sends nothing.
     */
    public LazyLoadFragment.FragmentType pageType;

    protected RecyclerView classifyRecycler;

    private HotHeaderAdapter classifyAdapter;
    private SelectableItem selectedClassify;
    /**
     * Replaced on each parseClassify call. selectClassify updates the selection flags on whichever
     * list this field holds at that moment.
     */
    private List<SelectableItem> classifyItems = new ArrayList<>();

    /**
     * A single instance serves every feed request made by loadData.
     */
    private Callback feedCallback = new HotSongsCallback(this);

    public interface OnClassifySelectListener {
        void onSelect(SelectableItem item);
    }

    private OnClassifySelectListener classifySelectListener = HotSongSelectListener.create(this);

    // Accessors used by the fragment's callback and listener classes.
    public static void applyTilesVisibility(HotFragment fragment, String data) {
        fragment.updateTilesVisibility(data);
    }

    public static void onClassifySelected(HotFragment fragment, SelectableItem item) {
        fragment.selectClassify(item);
    }

    /**
     * Static, so it works without a fragment instance; see dismissSongNameTip.
     */
    public static boolean onTouch(View view, MotionEvent event) {
        return dismissSongNameTip(view, event);
    }

    /**
     * Selection is matched by id, so every item whose id equals the new one is marked and all
     * others are cleared. With ids 0, 5 and 7 and a pick of 5, only the middle item ends up
     * selected.
     */
    private void selectClassify(SelectableItem newSelected) {
        for (SelectableItem item : classifyItems) {
            item.isSelected = newSelected.id == item.id;
        }
        selectedClassify = newSelected;
        classifyAdapter.setItems(classifyItems);
        // The spinner is turned on by hand because this refresh is not started by a swipe. By the
        // time refresh runs, selectedClassify is already set.
        refreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_hot, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        type = pageType;
        adapter = new ShowFeedAdapter(activityRef.get(), type);
        ((ShowFeedAdapter) adapter).setListener(listener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setClipToPadding(false);
        // With clipToPadding off, the 10 dp top padding offsets only the first row, and rows
        // scroll up through the padded area.
        recyclerView.setPadding(0, AppUtils.dpToPx(activityRef.get(), 10.0F), 0, 0);
        recyclerView.addItemDecoration(new DividerDecoration(activityRef.get(),
                LinearLayoutManager.VERTICAL, R.drawable.vertical_decoration_10_dp));
        recyclerView.setOnTouchListener(HotTouchListener.instance());
        setupClassifyStrip();
    }

    private static boolean dismissSongNameTip(View v, MotionEvent event) {
        SongNameTip.dismissTipSafely();
        // Returning false leaves the touch unconsumed, so the list still handles it.
        return false;
    }

    private void setupClassifyStrip() {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(activityRef.get(), LinearLayoutManager.HORIZONTAL, false);
        classifyAdapter = new HotHeaderAdapter(activityRef.get());
        classifyAdapter.setListener(classifySelectListener);
        classifyRecycler.setLayoutManager(layoutManager);
        classifyRecycler.setHasFixedSize(true);
        classifyRecycler.setAdapter(classifyAdapter);

        // Cached tiles are shown at once if there are any. The empty default hides the strip until
        // data arrives.
        String tileData = SpUtils.getStringWithDefault(activityRef.get(), "HOT_TILE_DATA", "");
        updateTilesVisibility(tileData);

        // Fresh categories are requested after the cache is applied. classifyAdapter must already
        // exist for both steps.
        loadClassify();
    }

    @Override
    public void loadData() {
        if (pageType == null) {
            return;
        }
        // The hot feed starts at "0" when there is no token; other page types send the token
        // unchanged. For example, hot with a null token sends next_key "0".
        if (TextUtils.isEmpty(pageToken) && pageType == LazyLoadFragment.FragmentType.hot) {
            pageToken = "0";
        }
        TreeMap<String, String> data = new TreeMap<>();
        data.put("uid", LoginSession.getLoginUidText());
        data.put("next_key", pageToken);
        switch (pageType) {
            case follow:
                ApiClient.createSongApi(data).followFeed(data, feedCallback);
                break;
            case hot:
                // Id 0 is the entry that parseClassify puts first, so either that entry or no
                // selection requests the general hot feed. Any other id goes to songEditorPick,
                // with that id added to the parameters.
                if (selectedClassify == null || selectedClassify.id == 0L) {
                    ApiClient.createSongApi(data).hotFeed(data, feedCallback);
                } else {
                    data.put("id", String.valueOf(selectedClassify.id));
                    ApiClient.createSongApi(data).songEditorPick(data, feedCallback);
                }
                break;
            default:
                break;
        }
    }

    private void loadClassify() {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("uid", LoginSession.getLoginUidText());
        ApiClient.createSongApi(data).editorPickCategories(data, new HotCategoriesCallback(this));
    }

    private void updateTilesVisibility(String tileData) {
        // Data fills the strip only while the strip is hidden, so once it is visible, later data
        // leaves the items unchanged. For example, cached tiles show the strip, and a later call
        // with fetched tiles does not replace them. Empty data always hides the strip.
        if (!TextUtils.isEmpty(tileData)) {
            if (classifyRecycler.getVisibility() != View.VISIBLE) {
                classifyAdapter.setItems(parseClassify(tileData));
                classifyRecycler.setVisibility(View.VISIBLE);
            }
        } else {
            classifyRecycler.setVisibility(View.GONE);
        }
    }

    public void onEvent(DeleteSongEvent event) {
        // Registered in onCreate, but the adapter comes with the lazy load; before it there are
        // no rows to take the song from.
        if (adapter != null) {
            ((ShowFeedAdapter)adapter).removeSong(event.songId);
        }
    }

    private List<SelectableItem> parseClassify(String jsonResult) {
        // The parsed list becomes classifyItems, and an entry with id 0 is inserted first and
        // marked selected. Two parsed categories therefore give three items, the first with id 0.
        classifyItems = new Gson().fromJson(jsonResult, new HotItemListType(this).getType());
        SelectableItem item = new SelectableItem();
        item.id = 0L;
        // getString needs an attached fragment, so the name is left empty when the fragment is not
        // added.
        item.name = isAdded() ? getString(R.string.hot) : "";
        item.isSelected = true;
        classifyItems.add(0, item);
        return classifyItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws on a repeat registration. onDestroy removes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The tip is dismissed every time the page stops.
        SongNameTip.dismissTipSafely();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
