/*
 * Shows the songs of one category in a list under a header whose title can open a subcategory
 * popup. The category is set as a field before any view exists. setupViews then fills the header,
 * chooses the starting subcategory and wires the list. loadData requests one page for the selected
 * subcategory's id and the current page token. setupViews has to run before loadData, because
 * loadData reads selectedCategory. The three static helpers let code outside the class change the
 * selection, hide the popup and set the title.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CategoryPopupView;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.CategoryDetailCallback;
import unnamed.CategoryDetailSongsCallback;
import unnamed.DividerDecoration;
import unnamed.LazyLoadFragment.FragmentType;
import unnamed.LoginSession;
import unnamed.ShowFeedAdapter;
import unnamed.SongCategory;
import unnamed.SongListView;

public class CategoryDetailFragment extends BaseSongListFragment implements View.OnClickListener {
    private static final String TAG = CategoryDetailFragment.class.getSimpleName();

    protected SongCategory category;

    protected CustomHeaderView headerView;

    private SongCategory.SongSubCategory selectedCategory;

    protected View overlayView;

    protected CategoryPopupView popupView;

    private TextView titleView;

    /**
     * Built once, when the fragment is constructed, and holding this fragment. showPopup hands the
     * same instance to popupView every time the popup opens.
     */
    private OnCategorySelectedListener popupCallback = new CategoryDetailCallback(this);

    public interface OnCategorySelectedListener{
        void onCategorySelected(SongCategory.SongSubCategory item);
    }

    // Static accessors for helper classes outside this package.
    public static SongCategory.SongSubCategory setSelectedCategory(CategoryDetailFragment fragment, SongCategory.SongSubCategory subCategory) {
        // Returns the same subcategory it stores, so a caller can assign it and use it in one
        // expression.
        fragment.selectedCategory = subCategory;
        return subCategory;
    }

    public static void hidePopupFrom(CategoryDetailFragment fragment) {
        fragment.hidePopup();
    }

    public static void setTitleFrom(CategoryDetailFragment fragment, String name) {
        fragment.setTitle(name);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_category_detail, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        View content = LayoutInflater.from(getActivity())
                .inflate(R.layout.view_category_list_header, null);

        titleView = (TextView) content.findViewById(R.id.title);

        setTitle(category.name);

        type = FragmentType.categoryDetail;
        // A category with no subcategories gets a made-up subcategory that copies its id and name,
        // so loadData can still read selectedCategory.id. The title is disabled so it cannot open
        // an empty popup. Otherwise the first subcategory starts out selected and a tap on the
        // title opens the popup.
        if(category.subCategoryList.size() == 0) {
            titleView.setCompoundDrawables(null, null, null, null);
            titleView.setClickable(false);
            titleView.setEnabled(false);
            selectedCategory = new SongCategory.SongSubCategory();
            selectedCategory.id = category.id;
            selectedCategory.name = category.name;
        } else {
            titleView.setOnClickListener(this);
            selectedCategory = category.subCategoryList.get(0);
        }


        // The title layout replaces the header's content area, so titleView is the view shown in
        // the header.
        headerView.setContentLayout(content);
        headerView.setLeftBtnBackArrow();

        adapter = new ShowFeedAdapter(getActivity(), type);
        ((SongListView) adapter).setListener(listener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setClipToPadding(false);
        // The 10dp top padding with clipping turned off puts the first row 10dp below the header,
        // while scrolled rows still draw through the padding.
        recyclerView.setPadding(0, AppUtils.dpToPx(getActivity(),10),0,0);
        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.vertical_decoration_10_dp));
    }

    @Override
    public void resetPageToken() {
        // "0" is the token for the first page. loadData sends it as next_key.
        pageToken = "0";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on the first show.
        headerView.refreshLoading();
    }

    /**
     * `titleView` is null until setupViews runs. Calls made through setTitleFrom before then are
     * silently ignored.
     */
    private void setTitle(String name) {
        if (titleView != null) {
            titleView.setText(name);
        }
    }

    private void showPopup(){
        overlayView.setVisibility(View.VISIBLE);
        popupView.setVisibility(View.VISIBLE);
        // Old children are removed before setData, so each time the popup opens it starts empty
        // before the current subCategoryList is applied.
        popupView.removeAllViews();
        popupView.setData(category.subCategoryList);
        popupView.setCallback(popupCallback);
    }

    private void hidePopup(){
        overlayView.setVisibility(View.GONE);
        popupView.setVisibility(View.GONE);
    }

    /**
     * Public entry point to hidePopup for callers outside the class.
     */
    public void closePopup() {
        hidePopup();
    }

    @Override
    public void loadData() {
        // A TreeMap keeps the parameters in key order: id, next_key, uid. The same map goes both
        // to createDiscoveryApi and to the request itself.
        TreeMap<String, String> map = new TreeMap<>();
        // This depends on setupViews having set `selectedCategory`. Before that, it is null.
        map.put("id", String.valueOf(selectedCategory.id));
        map.put("next_key", pageToken);
        map.put("uid", LoginSession.getLoginUidText());
        // The callback holds this fragment, so the response is handled against its current state.
        ApiClient.createDiscoveryApi(map).newSongCategories(map, new CategoryDetailSongsCallback(this));
    }

    @Override
    public void onClick(View v) {
        // In this class only titleView registers this fragment as its click listener, and only
        // when the category has subcategories.
        showPopup();
    }
}
