/*
 * Shows a user's profile counts, a swipeable pager of profile pages over a blurred background, and
 * tabs that open follow, fan and collect lists. setData fills the counts and rebuilds the pager.
 * Page 0's user info view is given a bitmap callback tied to the adapter, and the adapter's blur
 * steps then set the background image. Touches on the pager switch the hosting screen's
 * pull-to-refresh off while a drag is in progress.
 */
package com.lornelio.music.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.CollectActivity_;
import com.lornelio.music.activities.RelationListActivity_;
import com.viewpagerindicator.CirclePageIndicator;

import unnamed.BlurConfig;
import unnamed.LazyLoadFragment;
import unnamed.LoginSession;
import unnamed.ProfileHeaderTouchListenerB;
import unnamed.ProfileHeaderBackgroundTask;
import unnamed.ProfileHeaderBitmapCallback;
import unnamed.ProfileHeaderBlurTask;
import unnamed.ProfileHeaderTouchListenerC;
import unnamed.ProfileHeaderTouchListener;
import unnamed.ThreadUtils;
import unnamed.UserProfile;

public class ProfileHeaderView extends RelativeLayout {
    protected TextView followNumView;
    protected TextView musicNumView;
    protected TextView collectNumView;
    protected View collectBorder;
    protected TextView funNumView;
    protected ImageView bgImage;
    protected ViewPager viewPager;
    protected LinearLayout collectTab;
    protected CirclePageIndicator pageIndicator;
    private UserProfile profile;
    private SwipeRefreshLayout refreshLayout;

    private HeaderPagerAdapter pagerAdapter;
    /**
     * Each constructor builds it from a different listener class, but the three static dispatch
     * methods below all forward to handleTouch.
     */
    private View.OnTouchListener touchListener;

    public ProfileHeaderView(Context context) {
        super(context);
        touchListener = ProfileHeaderTouchListener.create(this);
    }

    public ProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchListener = ProfileHeaderTouchListenerB.create(this);
    }

    public ProfileHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchListener = ProfileHeaderTouchListenerC.create(this);
    }

    protected void initPager() {
        pagerAdapter = new HeaderPagerAdapter();
        // The refresh layout is looked up in the hosting Activity, so the context must be an
        // Activity; if the id is missing, refreshLayout stays null and touch handling leaves
        // refresh alone.
        refreshLayout = ((SwipeRefreshLayout) (((Activity) getContext())).findViewById(R.id.refresh_layout));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnTouchListener(touchListener);
        pageIndicator.setViewPager(viewPager);
    }

    public void setData(UserProfile profile) {
        // A null profile is ignored and the previous one stays shown.
        if (profile != null) {
            this.profile = profile;
            musicNumView.setText(String.valueOf(profile.musicNum));
            collectNumView.setText(String.valueOf(profile.collectNum));
            followNumView.setText(String.valueOf(profile.followNum));
            funNumView.setText(String.valueOf(profile.funNum));
            // The collect tab and its border are made visible only for the logged-in user's own
            // profile.
            if (LoginSession.isCurrentUser(profile)) {
                collectTab.setVisibility(VISIBLE);
                collectBorder.setVisibility(VISIBLE);
            }
            // Rebuilds every pager page, since getItemPosition reports POSITION_NONE for all of
            // them.
            pagerAdapter.refreshPages();
        }
    }

    public void handleClick(View view) {
        // Nothing opens when ensureLoggedIn returns true.
        if (LoginSession.ensureLoggedIn(getContext())) return;

        switch (view.getId()) {
            // Each tab passes the displayed profile to the screen it opens.
            case R.id.follow_tab:
                Intent followIntent = RelationListActivity_.intentBuilder(getContext()).setPageType(LazyLoadFragment.FragmentType.relationFollow)
                        .setUser(profile).get();
                getContext().startActivity(followIntent);
                break;
            case R.id.fun_tab:
                Intent funIntent = RelationListActivity_.intentBuilder(getContext()).setPageType(LazyLoadFragment.FragmentType.relationFan)
                        .setUser(profile).get();
                getContext().startActivity(funIntent);
                break;
            case R.id.collect_tab:
                Intent collectIntent = CollectActivity_.builder(getContext()).withUser(profile).get();
                getContext().startActivity(collectIntent);
                break;
        }
    }

    // Accessors used by the touch listener classes.
    public static boolean dispatchTouch(ProfileHeaderView headerView, View view, MotionEvent motionEvent) {
        return headerView.handleTouch(view, motionEvent);
    }

    public static boolean dispatchTouchAlt(ProfileHeaderView headerView, View view, MotionEvent motionEvent) {
        return headerView.handleTouch(view, motionEvent);
    }

    public static boolean dispatchTouchThird(ProfileHeaderView headerView, View view, MotionEvent motionEvent) {
        return headerView.handleTouch(view, motionEvent);
    }

    // Keeps pull-to-refresh off while the pager is being dragged.
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        // Refresh is disabled on every pager event and turned back on at ACTION_UP or ACTION_CANCEL.
        setRefreshEnabled(false);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setRefreshEnabled(true);
                break;
        }
        // Returning false leaves the event to the pager's own paging.
        return false;
    }

    private void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    public class HeaderPagerAdapter extends PagerAdapter {
        private void refreshPages() {
            notifyDataSetChanged();
        }

        @Override public int getCount() {
            // Page count is 0 before any profile, 2 when there is no musician or its intro is null
            // or empty, and 3 otherwise.
            if (profile != null) {
                if (profile.musician == null || profile.musician.intro == null || TextUtils.isEmpty(profile.musician.intro))
                    return 2;
                return 3;
            }
            return 0;
        }

        @Override public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager destroy and rebuild all pages on each
            // notifyDataSetChanged, so new profile data is shown.
            return POSITION_NONE;
        }

        @Override public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            // Page 0 is the user info view built in code, given a bitmap callback built on this
            // adapter.
            if (position == 0) {
                view = ProfileUserInfoView_.build(getContext());
                ((ProfileUserInfoView) view).setData(profile, ProfileHeaderBitmapCallback.create(this));
            }

            if (position == 1 || position == 2) {
                view = View.inflate(getContext(), R.layout.view_profile_des, null);
                TextView textView = (TextView) view.findViewById(R.id.desc);
                // With three pages, page 1 is the musician intro and page 2 the description; with
                // two pages, page 1 is the description. Positions above 2 never occur because
                // getCount is at most 3.
                if (getCount() == 3 && position == 1) {
                    textView.setText(profile.musician.intro);
                } else {
                    textView.setText(profile.description);
                }
            }
            view.invalidate();
            container.addView(view);
            return view;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are plain views, which isViewFromObject compares by identity, so the key
            // object is the view to remove.
            container.removeView((View) object);
        }

        private void postBlurredBackground(Bitmap bitmap) {
            if (bitmap != null) {
                // A null bitmap is dropped; otherwise a blur task for it is handed to
                // ThreadUtils.execute.
                ThreadUtils.execute(ProfileHeaderBlurTask.create(this, bitmap));
            }
        }

        private void blurBackground(Bitmap bitmap) {
            BlurConfig blurConfig = new BlurConfig();
            blurConfig.setBitmap(bitmap);
            // Blurs with a value of 200 on the calling thread, then posts a task carrying the
            // result with ThreadUtils.postToMain.
            ThreadUtils.postToMain(ProfileHeaderBackgroundTask.create(this, blurConfig.blur(200)));
        }

        private void setBackgroundBitmap(Bitmap bitmap) {
            // bgImage belongs to the enclosing header view.
            bgImage.setImageBitmap(bitmap);
        }
    }

    // Accessors used by the callback and task classes.
    public static void accessPostBlurredBackground(HeaderPagerAdapter adapter, Bitmap bitmap) {
        adapter.postBlurredBackground(bitmap);
    }

    public static void accessBlurBackground(HeaderPagerAdapter adapter, Bitmap bitmap) {
        adapter.blurBackground(bitmap);
    }

    public static void accessSetBackgroundBitmap(HeaderPagerAdapter adapter, Bitmap bitmap) {
        adapter.setBackgroundBitmap(bitmap);
    }
}
