/*
 * An auto-scrolling image banner: a ViewPager shows one page view per BannerModel, with a circle
 * indicator under it. A subclass must assign viewPager and indicator and then call setUp, which
 * builds the adapter, finds the activity's refresh layout and sizes the pager. setData must come
 * after setUp, because updateViews uses the adapter and the indicator. Each page carries its
 * BannerModel as its tag, and a click opens that model's url. This view's own Handler receives a
 * delayed switch message; touches pause it and suspend pull-to-refresh until the finger lifts.
 */
package com.lornelio.music.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lornelio.muawc.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import unnamed.AppUtils;
import unnamed.BannerModel;
import unnamed.DiscoverBannerClickA;
import unnamed.DiscoverBannerClickB;
import unnamed.DiscoverBannerClickC;
import unnamed.DiscoverBannerHandler;
import unnamed.DiscoverBannerPageListener;
import unnamed.DiscoverBannerTouchA;
import unnamed.DiscoverBannerTouchB;
import unnamed.DiscoverBannerTouchC;
import unnamed.UriRouter;

public class DiscoverBannerView extends RelativeLayout {

	@Getter
	private BannerAdapter adapter;
	public ViewPager viewPager;
	protected CirclePageIndicator indicator;

	/**
	 * Each view owns its handler, so removeMessages clears only this banner's pending switch
	 * message and never another banner's.
	 */
	private Handler handler = new DiscoverBannerHandler(this);

	/**
	 * Shared by every instance: the delay, in milliseconds, before the handler receives the switch
	 * message. Each startAutoScroll restarts the full 5000 ms wait instead of adding to it.
	 */
	@Getter
	private static int switchDelay = 5000;
	/**
	 * The message code used both to post and to remove the switch message; sharing one code is
	 * what lets removeMessages cancel the pending switch.
	 */
	@Getter
	private static int switchWhat = 0;
	private static final String TAG = DiscoverBannerView.class.getSimpleName();
	/**
	 * One page view per banner, rebuilt on every setItems; the adapter reads its pages from here
	 * by position, and getCount is its size.
	 */
	@Getter
	private ArrayList<RemoteDraweeView> bannerViews = new ArrayList<RemoteDraweeView>();

	private List<BannerModel> data;

	private OnTouchListener touchListener;
	private OnClickListener clickListener;

	/**
	 * Set in setUp; onBannerClick and the adapter get the context through it.
	 */
	private WeakReference<Context> contextRef;

	private SwipeRefreshLayout refreshLayout;

	/**
	 * No constructor assigns viewPager or indicator, so setUp cannot run yet; DiscoverBannerView_
	 * calls it once its layout is bound.
	 */
	public DiscoverBannerView(Context context) {
		super(context, null);
		touchListener = DiscoverBannerTouchA.create(this);
		clickListener = DiscoverBannerClickA.create(this);
	}

	public DiscoverBannerView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		touchListener = DiscoverBannerTouchB.create(this);
		clickListener = DiscoverBannerClickB.create(this);
	}


	public DiscoverBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchListener = DiscoverBannerTouchC.create(this);
		clickListener = DiscoverBannerClickC.create(this);
	}
	/**
	 * banner被touch
	 * 
	 * @param event
	 */
	private boolean onBannerTouch(View target, MotionEvent event) {

		// Pull-to-refresh is turned off and auto-scroll paused while a finger is down, so a
		// horizontal drag is not taken by the refresh layout or interrupted by an automatic page
		// switch. Both come back on ACTION_UP or ACTION_CANCEL.
		setRefreshEnabled(false);
		stopAutoScroll();
		switch (event.getAction()) {
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				setRefreshEnabled(true);
				startAutoScroll();
				break;
			}
		}

		// Returning false reports the event as not consumed by this listener.
		return false;
	}

	/**
	 * 当点击了banner
	 */
	private void onBannerClick(View target) {
		// The tag is the BannerModel that setItems attached, so only page views built there may
		// reach this method.
		BannerModel banner = (BannerModel) target.getTag();
		UriRouter.open(contextRef.get(), Uri.parse(banner.url));
	}

	/**
	 * 设置刷新是否可用
	 * 
	 * @param enabled
	 */
	private void setRefreshEnabled(boolean enabled) {
		// refreshLayout is null when the activity has no refresh_layout view; touches then only
		// pause auto-scroll.
		if (refreshLayout != null) {
			refreshLayout.setEnabled(enabled);
		}
	}

	public void setUp() {
		// The cast below requires the view's context to be an Activity.
		contextRef = new WeakReference<Context>(this.getContext());
		adapter = new BannerAdapter(contextRef.get());

		this.refreshLayout = (SwipeRefreshLayout) ((Activity) contextRef.get()).findViewById(R.id.refresh_layout);

		viewPager.setAdapter(adapter);
		viewPager.setOnTouchListener(touchListener);

		// The indicator's setViewPager needs the pager to have an adapter already, so it must
		// follow setAdapter.
		indicator.setViewPager(viewPager);

		// The pager is as wide as the screen and 0.466 of that tall: a 1080-pixel width gives
		// (int)(1080 × 0.466) = (int)503.28 = 503 pixels.
		LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
		int width = AppUtils.getScreenWidth(contextRef.get());
		params.width = width;
		double ratio = 0.466d;
		params.height = (int) (width * ratio);
		viewPager.setLayoutParams(params);

		// The indicator installs itself as the pager's page listener, so page changes are observed
		// through the indicator.
		indicator.setOnPageChangeListener(new DiscoverBannerPageListener(this));
	}

	/**
	 * Serves the prebuilt views in bannerViews instead of creating a view for each position.
	 */
	public class BannerAdapter extends PagerAdapter {
		private Context context = null;

		public BannerAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Rebuilds bannerViews with one TopicImageView per item. Each view loads its item's
		 * info.photoUri, is tagged with the item for onBannerClick and uses the shared click
		 * listener. An empty list leaves zero pages.
		 */
		private void setItems(List<BannerModel> items) {
			bannerViews.clear();

			for (int i = 0; i < items.size(); ++i) {
				TopicImageView imageView = new TopicImageView(context);
				imageView.setUri(Uri.parse(items.get(i).info.photoUri));
				imageView.setTag(items.get(i));
				imageView.setOnClickListener(clickListener);

				bannerViews.add(imageView);
			}

			// Because getItemPosition returns POSITION_NONE, this makes the pager drop its current
			// pages and build the new ones.
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return bannerViews == null ? 0 : bannerViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The view itself is the page key, which isViewFromObject compares by identity.
			View view = bannerViews.get(position);
			view.invalidate();

			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// The page views are rebuilt by setItems, so the pager drops every page it holds.
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

	}

	/**
	 * Needs setUp to have run, since updateViews uses the adapter and the indicator.
	 */
	public void setData(List<BannerModel> data) {
		this.data = data;
		updateViews();
	}

	public void startAutoScroll() {
		Log.d(TAG, "start");
		// Removing first keeps at most one pending switch message, however often this is called.
		handler.removeMessages(switchWhat);
		handler.sendEmptyMessageDelayed(switchWhat, switchDelay);
	}

	public void stopAutoScroll() {
		Log.d(TAG, "stopSong");
		handler.removeMessages(switchWhat);
	}

	private void updateViews() {
		try {
			// A null list leaves the pages already shown as they are.
			if (data != null) {
				adapter.setItems(data);

				// With zero or one banner there is nothing to switch to, so the dots are hidden
				// and auto-scroll is not started. With three banners, say, auto-scroll starts and
				// the dots show.
				if (data.size() <= 1) {
					indicator.setVisibility(INVISIBLE);
				}
				else {
					startAutoScroll();
					indicator.setVisibility(VISIBLE);
				}
			}
		}
		catch (Exception e) {
			// Any exception, such as a NullPointerException when setData runs before setUp has
			// created the adapter, is only printed.
			e.printStackTrace();
		}
	}

	/**
	 * Static bridges for the listener and handler classes, which cannot reach the private members.
	 */
	public static BannerAdapter getAdapter(DiscoverBannerView view) {
		return view.adapter;
	}

	public static ArrayList<RemoteDraweeView> getBannerViews(DiscoverBannerView view) {
		return view.bannerViews;
	}

	public static Handler getBannerHandler(DiscoverBannerView view) {
		return view.handler;
	}

	/**
	 * The three click bridges all forward to onBannerClick, and the three touch bridges all
	 * forward to onBannerTouch, so within each set they behave alike.
	 */
	public static void dispatchClick(DiscoverBannerView view, View target) {
		view.onBannerClick(target);
	}

	public static void dispatchClickAlt(DiscoverBannerView view, View target) {
		view.onBannerClick(target);
	}

	public static void dispatchClickThird(DiscoverBannerView view, View target) {
		view.onBannerClick(target);
	}

	public static boolean dispatchTouch(DiscoverBannerView view, View target, MotionEvent event) {
		return view.onBannerTouch(target, event);
	}

	public static boolean dispatchTouchAlt(DiscoverBannerView view, View target, MotionEvent event) {
		return view.onBannerTouch(target, event);
	}

	public static boolean dispatchTouchThird(DiscoverBannerView view, View target, MotionEvent event) {
		return view.onBannerTouch(target, event);
	}
}
