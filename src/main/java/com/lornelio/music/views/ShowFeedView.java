/*
 * Shows one song in a feed list and turns taps on it into playback, navigation, like, collect,
 * follow and popup actions. setData stores the Song, and bindSong pushes its fields into the child
 * views; a generated subclass must bind those views and call init before any bind or click, since
 * init creates contextRef. onTap counts taps: a fast double tap likes the song, and
 * handlePendingClick passes a lone tap to handleSingleClick, which hands the song to the
 * fragment's SongPlayerListener. Like and collect change their icons at once and then call network
 * helpers, while a shared Handler re-posts progressRunnable during playback. Static bridge methods
 * at the end let outside listener and runnable classes reach private members.
 */
package com.lornelio.music.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.activities.SongDetailActivity;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;

import java.lang.ref.WeakReference;
import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.BigSongRoute;
import unnamed.FollowUserHelper;
import unnamed.UriRouter;
import unnamed.SongApi;
import unnamed.SongCollectHelper;
import unnamed.SongMenuPopup;
import unnamed.SongNameTip;
import unnamed.SpUtils;
import unnamed.ShowFeedLeaveDetailCallback;
import unnamed.ShowFeedStyleLeaveDetailCallback;
import unnamed.ShowFeedAttrsLeaveDetailCallback;
import unnamed.ShowFeedCollectListener;
import unnamed.ShowFeedFollowListener;
import unnamed.ShowFeedLikeCallback;
import unnamed.ShowFeedProgressRunnable;
import unnamed.ShowFeedNameTipRunnable;
import unnamed.ShowFeedPendingClickRunnable;
import unnamed.Session;
import unnamed.ThreadUtils;
import unnamed.MusicPlayer;
import unnamed.TopicRouter;
import unnamed.UserProfileRoute;
import unnamed.UserSongRouter;
import unnamed.LoginSession;

public class ShowFeedView extends RelativeLayout {
	/**
	 * The bound song, null until setData; onInnerClick and onClick return early while it is null.
	 */
	public Song song;
	protected AvatarView avatar;
	protected TextView userName;

	protected TextView singer;

	protected TextView songDes;

	protected TextView topicBtn;

	protected TextView time;

	protected TextView followBtn;

	protected SquareImageView albumCover;

	protected DoubleClickView doubleClickIcon;

	protected TextView songName;

	protected LinearLayout praiseBtn;

	protected ImageView praiseBg;

	protected LinearLayout commentBtn;

	protected TextView recommendReason;

	protected LinearLayout collectBtn;

	protected ImageView collectBg;

	protected LinearLayout moreBtn;

	protected TextView praiseNum;

	protected TextView commentNum;

	protected ProgressBar progressBar;

	protected ImageView playBtn;

	protected View commentBorder;

	/**
	 * Created in init, so it is null until init runs; onClick, the compact branch of
	 * updateLayoutMargin and the loading case of updatePlayIcon all dereference it.
	 */
	private WeakReference<Context> contextRef;
	/**
	 * Taps counted by onTap since the last reset; a recognised double tap or handlePendingClick
	 * sets it back to 0.
	 */
	private int clickCount;
	private long lastClickTime;
	/**
	 * Bound to the looper of the thread that builds the view; it queues progressRunnable.
	 */
	private Handler handler = new Handler();
	private Runnable progressRunnable = new ShowFeedProgressRunnable(this);
	private static final String TAG = ShowFeedView.class.getSimpleName();
	/**
	 * Static, so one popup instance is shared by every feed view.
	 */
	private static SongMenuPopup morePopup = new SongMenuPopup();
	private BaseSongListFragment.SongPlayerListener songPlayerListener;
	/**
	 * Set by setData; compact mode adds a 12 dp bottom margin and hides the comment button and its
	 * border.
	 */
	private boolean compact;
	/**
	 * When false, the follow button never shows and the post time takes its place.
	 */
	private boolean showFollow;
	/**
	 * Each constructor builds this with a different factory class; whichever one ran is passed to
	 * morePopup.show.
	 */
	private SongMenuPopup.ActionListener morePopupListener;

	public ShowFeedView(Context context) {
		super(context, null);
		morePopupListener = ShowFeedLeaveDetailCallback.create(this);
	}

	public ShowFeedView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		morePopupListener = ShowFeedAttrsLeaveDetailCallback.create(this);
	}

	public ShowFeedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		morePopupListener = ShowFeedStyleLeaveDetailCallback.create(this);
	}

	/**
	 * The song-name view tells the listener a page is opening and then opens the big song page for
	 * song.songId; any other view id goes to handleSingleClick.
	 */
	public void onInnerClick(View view) {
		if (song == null) return;
		switch (view.getId()) {
			case R.id.song_name:
				if (songPlayerListener != null)
					songPlayerListener.onOpenPage();
				UriRouter.open(getContext(), BigSongRoute.buildUri(song.songId));
				break;
			default:
				handleSingleClick();
				break;
		}
	}

	public void onClick(final View view) {
        // Returns without acting whenever LoginSession.ensureLoggedIn returns true, before the
        // null-song check.
        if (LoginSession.ensureLoggedIn(contextRef.get())) return;
		if (song == null) return;
		switch (view.getId()) {
			case R.id.avatar:
				Uri uri = UserProfileRoute.buildUri(song.user.id);
				UriRouter.open(contextRef.get(), uri);
				break;
			case R.id.follow:
				toggleFollow();
				break;
			case R.id.topic:
				Uri topicUri = TopicRouter.buildTopicUri(song.topic.id);
				UriRouter.open(contextRef.get(), topicUri);
				break;
			case R.id.praise_btn:
				togglePraise();
				break;
			case R.id.comment_btn:
				if (songPlayerListener != null)
					songPlayerListener.onOpenPage();
				UriRouter.open(contextRef.get(), UserSongRouter.buildUserSongUri(song.id));
				break;
			case R.id.collect_btn:
				// The collect icon flips to the opposite of song.isCollected before the helper is
				// called; this method leaves song.isCollected itself unchanged.
				updateCollectState(!song.isCollected);
				toggleCollect();
				break;
			case R.id.more_btn:
				// The context is cast to Activity, so this branch needs an Activity host.
				morePopup.show((Activity) contextRef.get(), song, morePopupListener);
				break;
		}
	}

	/**
	 * Does nothing without a listener. The song id goes into EnjoyApplication.currentSongId before
	 * onSongAction, with half-minute caching and ordered play; any exception from either step is
	 * printed and swallowed.
	 */
	private void handleSingleClick() {
		if(songPlayerListener != null) {
			try {
				EnjoyApplication.currentSongId = song.id;
				songPlayerListener.onSongAction(song, MusicPlayer.CacheMode.halfMinute, MusicPlayer.PlayMode.order);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void copySongName() {
		SongNameTip.showSongNameTip(getContext(), songName);
	}

	/**
	 * Every tap bumps clickCount and queues a pending-click runnable after 300 ms. Example: taps
	 * at 0 and 180 ms give a count of 2 and a gap under 250, so the icon shows, an unliked song is
	 * liked if a user is logged in, and the count drops to 0. Taps at 0 and 280 ms leave the count
	 * at 2, so handlePendingClick only resets it.
	 */
	public void onTap() {
		clickCount++;
		long doubleClickThreshold = 250L;
		long clickTime = System.currentTimeMillis();
		if (clickCount == 2 && clickTime - lastClickTime < doubleClickThreshold) {
			if (LoginSession.getLoginUid() != 0) {
				doubleClickIcon.show();
				if (song != null && !song.isLiked) {
					togglePraise();
				}
			}
			// Reset even when no user is logged in, so the double tap is used up without a like.
			clickCount = 0;
		}
		lastClickTime = clickTime;
		ThreadUtils.postDelayed(ShowFeedPendingClickRunnable.create(this), 300);
	}

	/**
	 * Treats a tap that was not followed by a second one as a single click.
	 */
	private void handlePendingClick() {
		// Only a count of exactly 1 counts as a single click; at 2 or more a second tap has
		// arrived, and the count is cleared either way.
		if (clickCount == 1) {
			handleSingleClick();
		}
		clickCount = 0;
	}

	/**
	 * Must run after the child views are bound and before setData or any click, since it creates
	 * contextRef.
	 */
	protected void init() {
		contextRef = new WeakReference<>(getContext());
		setBackgroundColor(Color.WHITE);
	}

	public void setData(Song song) {
		setData(song, false, true);
	}

	/**
	 * setData(Song) passes compact false and showFollow true. A null song skips binding entirely,
	 * so the view keeps its previous content.
	 */
	public void setData(Song song, boolean compact, boolean showFollow) {
		this.song = song;
		this.compact = compact;
		this.showFollow = showFollow;
		bindSong();
	}

	/**
	 * Order: margin, text and images, then like, collect, follow, comments, play icon, progress,
	 * and last the one-time name tip; song.user must be non-null here.
	 */
	private void bindSong() {
		if (song != null) {
			updateLayoutMargin();
			bindContent();
			updatePraise(song.isLiked, song.likeNum);
			updateCollectState(song.isCollected);
			updateFollowState(song.user.isFollowed);
			updateComments();
			updatePlayIcon(song.playStatus);
			updateProgress();
			showSongNameTip();
		}
	}

	private void showSongNameTip() {
		// Two gates: a process-wide flag and a stored preference string. The tip is queued only
		// when the flag is false and the stored value is empty, and both gates are then set, so it
		// shows at most once per process and not again while the preference holds its value.
		if (EnjoyApplication.songNameTipShown == false) {
			if (TextUtils.isEmpty(SpUtils.getStringWithDefault(getContext(), "SHOW_CLICK_SONG_NAME_TIP", ""))) {
				SpUtils.putString(getContext(), "SHOW_CLICK_SONG_NAME_TIP", "yes");
				// Posted to songName's queue rather than run at once, so it runs after binding
				// returns.
				songName.post(ShowFeedNameTipRunnable.create(this));
				EnjoyApplication.songNameTipShown = true;
			}
		}
	}

	private void updateLayoutMargin() {
		// Only compact mode touches the layout params, and it needs a live context for the dp
		// conversion.
		if (compact && contextRef.get() != null) {
		    try {
		    	// The cast assumes RecyclerView params; a wrong type or missing params throws and
		    	// is caught, leaving the margins as they were.
		    	RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) getLayoutParams();
			    int bottomMargin = AppUtils.dpToPx(contextRef.get(), 12.0F);
			    params.setMargins(0, 0, 0, bottomMargin);
			    setLayoutParams(params);
		    } catch (Exception e) {
		    	e.printStackTrace();
		    }
		}
	}

	private void bindContent() {
		userName.setText(song.user.name);
		songName.setText(song.songName);
		singer.setText(song.singer);
		songDes.setText(song.content);
		songDes.setVisibility(TextUtils.isEmpty(song.content) ? GONE : VISIBLE);
		songName.setVisibility(VISIBLE);
		singer.setVisibility(VISIBLE);
		if (song.topic != null && song.topic.title != null) {
			topicBtn.setText(song.topic.title);
			topicBtn.setVisibility(VISIBLE);
		} else {
			topicBtn.setVisibility(GONE);
		}
		// bigPhotoUrl is used when present; otherwise photoUrl.
		albumCover.setUri(Uri.parse(song.bigPhotoUrl != null ? song.bigPhotoUrl : song.photoUrl));
		avatar.setData(song.user);
		recommendReason.setVisibility(song.isRecommend ? VISIBLE : GONE);
		// removeCallbacks before post keeps at most one copy of progressRunnable queued when a
		// view is bound again; any other state just stops the updates.
		if (song.playStatus == Song.PlayStatus.play && EnjoyApplication.cacheMode == MusicPlayer.CacheMode.halfMinute) {
			handler.removeCallbacks(progressRunnable);
			handler.post(progressRunnable);
		} else {
			handler.removeCallbacks(progressRunnable);
		}
	}

	private void updateComments() {
		if (compact) {
			commentBorder.setVisibility(GONE);
			commentBtn.setVisibility(GONE);
		} else {
			// A zero count shows the comment label instead of the number.
			String commentText = song.commentNum == 0 ? getResources().getString(R.string.comment)
					: String.valueOf(song.commentNum);
			commentNum.setText(commentText);
			commentBtn.setVisibility(VISIBLE);
			commentBorder.setVisibility(VISIBLE);
		}
	}

	private void updateFollowState(boolean followed) {
		// The follow button and the time text share one slot: the button shows only for an author
		// not yet followed with showFollow set; otherwise the relative post time shows.
		if (!followed && showFollow) {
			followBtn.setVisibility(VISIBLE);
			time.setVisibility(GONE);
		} else {
			followBtn.setVisibility(GONE);
			// addTime is in seconds and times 1000 gives milliseconds to compare with the current
			// time, e.g. 1,700 s becomes 1,700,000 ms.
			time.setText(Session.formatRelativeTime(song.addTime * 1000L, System.currentTimeMillis()));
			time.setVisibility(VISIBLE);
		}
	}

	private void toggleFollow() {
		// Only a follow is shown here at once; an unfollow does not change the view in this
		// method.
		if (!song.user.isFollowed) {
			updateFollowState(!song.user.isFollowed);
		}
		FollowUserHelper.toggleFollow(getContext(), song.user, new ShowFeedFollowListener(this));
	}

	private void updatePraise(boolean praised, int praiseNumber) {
		// Counts of zero or less show the praise label: liking a song with likeNum 0 shows 1, and
		// unliking one with likeNum 1 shows the label.
		praiseNum.setText(praiseNumber > 0 ? String.valueOf(praiseNumber) : getResources()
				.getString(R.string.praise));
		praiseBg.setSelected(praised);
	}

	private void togglePraise() {
		// Only the display changes here; song.isLiked and song.likeNum keep their old values,
		// which sendPraiseRequest relies on.
		boolean isPraised = !song.isLiked;
		int praiseNumber = isPraised ? song.likeNum + 1 : song.likeNum - 1;
		updatePraise(isPraised, praiseNumber);
		sendPraiseRequest();
	}

	private void sendPraiseRequest() {
		// TreeMap keeps the parameters sorted by key; the same map goes to createSignedAdapter and
		// into the request.
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("uid", LoginSession.getLoginUidText());
		params.put("id", String.valueOf(song.id));
		// Taken from the unchanged song.isLiked: an already liked song sends "no", an unliked one
		// "yes".
		params.put("action", song.isLiked ? "no" : "yes");

		SongApi api = ApiClient.createSignedAdapter(params).create(SongApi.class);
		api.likeSong(params, new ShowFeedLikeCallback(this));
	}

	private void updateCollectState(boolean collected) {
		collectBg.setSelected(collected);
	}

	private void toggleCollect() {
		SongCollectHelper.toggleCollect(song, new ShowFeedCollectListener(this));
	}

	private void updatePlayIcon(Song.PlayStatus playStatus) {
		// Loading starts the loading animation; play and pause clear it so it does not keep
		// running on the new icon.
		switch (playStatus) {
			case play:
				playBtn.clearAnimation();
				playBtn.setImageDrawable(getResources().getDrawable(R.drawable.feed_play));
				break;
			case loading:
				Animation anim = AnimationUtils.loadAnimation(contextRef.get(),
						R.anim.play_loading_animation);
				playBtn.startAnimation(anim);
				playBtn.setImageDrawable(getResources().getDrawable(R.drawable.feed_loading));
				break;
			case pause:
				playBtn.clearAnimation();
				playBtn.setImageDrawable(getResources().getDrawable(R.drawable.feed_pause));
				break;
		}
	}

	private void updateProgress() {
		// progress is truncated to int for the bar, e.g. 42.9 shows 42.
		progressBar.setProgress((int) song.progress);
	}

	private void resetProgress() {
		if (song != null) {
			// Clears the model's progress as well as the bar, and stops further progress updates.
			song.progress = 0f;
			handler.removeCallbacks(progressRunnable);
			updateProgress();
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Only GONE resets the view: the icon shows paused and progress goes to 0, but
		// song.playStatus stays as it was, unlike pauseAndReset.
		if (visibility == View.GONE) {
			updatePlayIcon(Song.PlayStatus.pause);
			resetProgress();
		}
	}

	public void setSongPlayerListener(BaseSongListFragment.SongPlayerListener l) {
		songPlayerListener = l;
	}

	private void pauseAndReset() {
		// Unlike the window-visibility path, this also writes pause into the song model.
		song.playStatus = Song.PlayStatus.pause;
		updatePlayIcon(song.playStatus);
		resetProgress();
	}

	private void backToSongDetail() {
		// Acts only when the hosting context is a SongDetailActivity, which it sends back; any
		// other context does nothing.
		if (contextRef.get() instanceof SongDetailActivity) {
			((SongDetailActivity) contextRef.get()).onBackPressed();
		}
	}

	/**
	 * Static bridges for the listener and runnable classes, which cannot reach the private members.
	 */
	public static void copySongName(ShowFeedView view) {
		view.copySongName();
	}

	public static void handlePendingClick(ShowFeedView view) {
		view.handlePendingClick();
	}

	/**
	 * The three back bridges are identical; each calls backToSongDetail.
	 */
	public static void backFromDetailOne(ShowFeedView view) {
		view.backToSongDetail();
	}

	public static void backFromDetailTwo(ShowFeedView view) {
		view.backToSongDetail();
	}

	public static void backFromDetailThree(ShowFeedView view) {
		view.backToSongDetail();
	}

	public static void updateFollowFromOwner(ShowFeedView view, boolean followed) {
		view.updateFollowState(followed);
	}

	public static void pauseSong(ShowFeedView view) {
		view.pauseAndReset();
	}

	/**
	 * These two give code outside the class the handler and runnable used for progress updates.
	 */
	public static Handler getProgressHandler(ShowFeedView view) {
		return view.handler;
	}

	public static Runnable getProgressRunnable(ShowFeedView view) {
		return view.progressRunnable;
	}

	public static void refreshProgress(ShowFeedView view) {
		view.updateProgress();
	}

}
