/*
 * Runs the full-screen playback screen: it shows the current Song's cover, singer and title, a
 * circular progress ring and a blurred backdrop, and sends taps, swipes and seeks to the bound
 * musicService. initViews must run only after the view fields are filled. onResume binds the
 * service and registers playReceiver, and onPause undoes both. onDestroy stops the progress ticker
 * and recycles the decoded default background. The public static methods at the end take the
 * activity as their first argument and give code outside the class access to its private fields
 * and methods.
 */
package com.lornelio.music.activities;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornelio.muawc.R;
import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.AvatarView;
import com.lornelio.music.views.PlayProgressView;
import com.lornelio.music.views.RemoteDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import unnamed.BigSongRoute;
import unnamed.BlurConfig;
import unnamed.CollectToggleCallback;
import unnamed.HeaderGestureListener;
import unnamed.LoginSession;
import unnamed.MusicPlayer;
import unnamed.MusicPlayer.CacheMode;
import unnamed.MusicPlayer.PlayMode;
import unnamed.PlayBitmapCallback;
import unnamed.PlayBitmapSetRunnable;
import unnamed.PlayBroadcastReceiver;
import unnamed.PlayCoverUpdateRunnable;
import unnamed.PlayGestureListener;
import unnamed.PlayLoadCallback;
import unnamed.PlayProgressRunnable;
import unnamed.PlayProgressTicker;
import unnamed.PlayTipPopupRunnable;
import unnamed.PlayCoverTouchListener;
import unnamed.PlayTipPopup;
import unnamed.PlayHeaderTouchListener;
import unnamed.PlayingListRoute;
import unnamed.Session;
import unnamed.SharePopup;
import unnamed.SongCollectHelper;
import unnamed.SongMenuPopup;
import unnamed.SongPlayTracker;
import unnamed.SpUtils;
import unnamed.ThreadUtils;
import unnamed.UriRouter;
import unnamed.UserProfileRoute;
import unnamed.UserSongRouter;

/**
 * 播放详情界面
 */
public class PlayActivity extends BaseActivity {
    private static final String TAG = PlayActivity.class.getSimpleName();

    protected RemoteDraweeView coverView;        //封面图。

    public PlayProgressView progressView;        //播放歌曲时进度条

    protected TextView timeView;                 //半分钟模式歌曲创建时间

    protected TextView singerView;               //歌手名

    protected RelativeLayout detailBtn;          //半分钟模式<>图标

    protected TextView songNameView;             //歌曲名字

    protected ImageView backView;                //返回

    protected AvatarView avatarView;             //半分钟模式用户头像。

    protected ImageView songShareView;           //正式模式分享

    protected TextView nameView;                 //半分钟模式用户昵称

    /**
     * Touch target for headerGestureDetector; initViews attaches headerTouchListener to it.
     */
    protected RelativeLayout headerLayout;

    protected ImageView playTypeView;            //播放模式

    protected ImageView defaultBgView;           //默认背景

    protected ImageView halfMinuteCollectView;   //半分钟模式收藏

    protected ImageView halfMinuteShareView;     //半分钟模式分享

    protected ImageView bgView;                  //背景图

    protected ImageView songCollectView;         //正式模式收藏

    //暂停模式时候显示
    public RelativeLayout pauseBtn;

    //正在播放的歌曲
    private Song currentSong;

    //音乐播放循环模式
    private MusicPlayer.PlayMode playMode;

    //显示模式
    private MusicPlayer.CacheMode displayMode;

    //主线程消息队列Handler
    private Handler handler;

    /**
     * Created once in initViews and reused by each applyBlur call, which loads a bitmap into it
     * before blurring.
     */
    private BlurConfig blurHelper;

    //半分钟模式分享控制工具
    private SongMenuPopup shareHelper;

    //歌曲分享控制工具
    private SharePopup songShareHelper;

    //播放进度Runnable
    private Runnable progressRunnable = new PlayProgressTicker(this);

    /**
     * Decoded once in initViews for the default background and kept here so onDestroy can recycle
     * it.
     */
    private Bitmap backgroundBitmap;

    //播放过程接收广播
    private BroadcastReceiver playReceiver = new PlayBroadcastReceiver(this);


    /**
     * 手势检测
     */
    private GestureDetector headerGestureDetector;
    /**
     * Both detectors are created in initViews, and onHeaderTouch and onCoverTouch use them without
     * a null check, so touch events must not reach those methods before initViews has run.
     */
    private GestureDetector coverGestureDetector;

    private View.OnTouchListener headerTouchListener = PlayHeaderTouchListener.create(this);

    private View.OnTouchListener coverTouchListener = PlayCoverTouchListener.create(this);
    //视图初始化
    protected void initViews() {
        // Created first because showPlayingState, showPausedState and onDestroy all use it; the
        // no-argument constructor ties it to the calling thread's looper, which is the UI thread
        // here.
        handler = new Handler();
        blurHelper = new BlurConfig();
        shareHelper = new SongMenuPopup();
        songShareHelper = new SharePopup();

        // The decoded bitmap is blurred into defaultBgView, and the same instance stays in
        // backgroundBitmap until onDestroy recycles it.
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.detail_artist_background_shadow);
        loadBlurredBackground(backgroundBitmap, defaultBgView);
        // serviceListener is inherited from BaseActivity and is set here so it is in place before
        // onResume calls bindMusicService.
        serviceListener = new PlayLoadCallback(this);
        coverGestureDetector = new GestureDetector(this, new PlayGestureListener(this));
        headerGestureDetector = new GestureDetector(this, new HeaderGestureListener(this));
        // The listeners are attached only after both detectors exist.
        headerLayout.setOnTouchListener(headerTouchListener);
        coverView.setOnTouchListener(coverTouchListener);
        showPlayTip();
    }

    private void loadBlurredBackground(final Bitmap bitmap, final ImageView targetView) {
        // Returns without doing anything for a null or already recycled bitmap or a null target
        // view; otherwise the work goes to ThreadUtils.execute.
        if (bitmap == null || bitmap.isRecycled() || targetView == null) return;
        ThreadUtils.execute(PlayCoverUpdateRunnable.create(this, bitmap, targetView));
    }

    //显示提示信息，显示tips
    private void showPlayTip() {
        // The preference acts as a once-only flag: an absent or empty value means the tip has not
        // been shown. It is written before the popup is queued, so the tip appears on the first
        // open only, even if the popup itself fails.
        String sign = SpUtils.getStringWithDefault(this, "SHOW_PLAY_TIP", "");
        if (TextUtils.isEmpty(sign)) {
            SpUtils.putString(this, "SHOW_PLAY_TIP", "yes");
            // Posting to coverView delays the popup until the view's queue runs it, after the
            // current initialization has finished; the popup is anchored to coverView.
            coverView.post(PlayTipPopupRunnable.create(this));
        }
    }

    private void showPlayTipPopup() {
        PlayTipPopup.showPlayTip(this, coverView);
    }

    private void seekTo(final float progress) {
        ThreadUtils.execute(PlayProgressRunnable.create(this, progress));
    }

    private void onSwipe(float x) {
        try {
            // A negative x skips forward and zero or a positive x goes back. For example, x = -40
            // calls next and x = 0 calls previous.
            if (x < 0) {
                musicService.next();
            } else {
                musicService.previous();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pausePlayback() {
        try {
            // Only asks the service to pause; the paused look comes from showPausedState.
            musicService.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resumePlayback() {
        try {
            musicService.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPausedState() {
        // Redraws the ring from the current song and cancels the ticker without reposting it, so
        // the ring stays at the paused position.
        progressView.setProgress(getProgressAngle());
        pauseBtn.setVisibility(View.VISIBLE);
        handler.removeCallbacks(progressRunnable);
        EnjoyApplication.isPlaying = false;
    }

    private void showPlayingState() {
        progressView.setProgress(getProgressAngle());
        pauseBtn.setVisibility(View.GONE);
        // Removing before posting keeps at most one pending copy of progressRunnable in the queue,
        // even when the playing state is shown twice in a row.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
        EnjoyApplication.isPlaying = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Binding and registration share one try, so an exception from bindMusicService skips
            // registering playReceiver.
            bindMusicService();
            registerPlayReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both calls share one try, so an exception from unbindMusicService skips the unregister.
     * unregisterReceiver throws if the receiver is not registered, and that case is caught here
     * too.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            unbindMusicService();
            unregisterReceiver(playReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updateSongViews() {
        // Reads currentSong and currentSong.user without null checks, so currentSong must already
        // be set through setCurrentSong when this runs.
        singerView.setText(currentSong.singer);
        songNameView.setText(currentSong.songName);
        halfMinuteCollectView.setSelected(currentSong.isCollected);

        // A new image request is built from photoUrl on every refresh, and PlayBitmapCallback
        // receives the load result.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(currentSong.photoUrl)).build();
        coverView.setUri(request, PlayBitmapCallback.create(this));

        // A status other than play or pause leaves the ring, pauseBtn and the ticker as they were.
        if (currentSong.playStatus == Song.PlayStatus.play) showPlayingState();
        if (currentSong.playStatus == Song.PlayStatus.pause) showPausedState();

        // The half-minute controls are used only when displayMode is halfMinute and the user has
        // an avatar. In every other case, including halfMinute with a null avatar, the full-song
        // controls are shown.
        if (currentSong.user.avatar != null && (displayMode == CacheMode.halfMinute)) {
            avatarView.setData(currentSong.user);
            nameView.setText(currentSong.user.name);
            timeView.setText(Session.formatTime(currentSong.addTime));
            updateControlVisibility(false);
        } else {
            updateControlVisibility(true);
        }
        updatePlayModeIcon();
    }

    private void setBackground(Bitmap bitmap) {
        loadBlurredBackground(bitmap, bgView);
    }

    //半分钟界面和歌曲模式界面相互转换
    private void updateControlVisibility(boolean isSong) {
        // When isSong is true, play type, song collect and song share are shown and the three
        // half-minute controls are hidden; when it is false they swap. Each view is set to either
        // VISIBLE or GONE.
        halfMinuteCollectView.setVisibility(isSong ? View.GONE : View.VISIBLE);
        halfMinuteShareView.setVisibility(isSong ? View.GONE : View.VISIBLE);
        detailBtn.setVisibility(isSong ? View.GONE : View.VISIBLE);

        playTypeView.setVisibility(isSong ? View.VISIBLE : View.GONE);
        songCollectView.setVisibility(isSong ? View.VISIBLE : View.GONE);
        songShareView.setVisibility(isSong ? View.VISIBLE : View.GONE);
    }

    //切换播放模式

    private void togglePlayMode() {
        String msg = "";
        // Cycles order to repeat, repeat to random and random back to order. Any other value
        // leaves playMode and an empty msg, so no toast is shown, but the mode is still written to
        // the application and the service.
        switch (playMode) {
            case order:
                playMode = PlayMode.repeat;
                msg = getString(R.string.repeat_play);
                break;

            case repeat:
                playMode = PlayMode.random;
                msg = getString(R.string.random_play);
                break;

            case random:
                playMode = PlayMode.order;
                msg = getString(R.string.order_play);
                break;
            default:
                break;

        }
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        // The application-wide copy is updated before the service call, so it changes even when
        // setPlayMode throws.
        EnjoyApplication.playMode = playMode;

        try {
            // The service receives the mode's value field, not the enum itself.
            musicService.setPlayMode(playMode.value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updatePlayModeIcon();
    }

    private void toggleCollect() {
        // By the time this runs, onViewClicked has already flipped the view's selected state;
        // CollectToggleCallback receives the outcome.
        SongCollectHelper.toggleCollect(currentSong, new CollectToggleCallback(this));
    }
    //更新播放模式的图标
    private void updatePlayModeIcon() {
        // A null playMode leaves whatever icon playTypeView already shows.
        if (playMode != null) {
            switch (playMode) {
                case order:
                    playTypeView.setImageDrawable(getResources().getDrawable(R.drawable.play_order_loop));
                    break;

                case repeat:
                    playTypeView.setImageDrawable(getResources().getDrawable(R.drawable.play_repeat_loop));
                    break;

                case random:
                    playTypeView.setImageDrawable(getResources().getDrawable(R.drawable.play_random_loop));
                    break;
                default:
                    break;
            }
        }
    }

    //播放进度换算成角度(0-360)
    public float getProgressAngle() {
        float angle = 0;
        // A zero duration gives an angle of 0 instead of a division by zero; otherwise progress
        // over duration, scaled by 360, is the ring's sweep.
        if (currentSong.duration != 0)
            angle = (currentSong.progress / currentSong.duration) * 360;

        return angle;

    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress ticker reposts itself while a song plays; it ends with the screen.
        handler.removeCallbacks(progressRunnable);
        try {
            // backgroundBitmap comes from decodeResource in initViews. The recycled check skips a
            // bitmap that is already recycled, and the catch prints any failure during recycle.
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                backgroundBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //接收播放歌曲的状态广播（播放、暂停、加载等）

    private void registerPlayReceiver() {
        // Registered in onResume and removed in onPause. Every call to this method adds a
        // registration.
        IntentFilter filter = new IntentFilter();
        // Six actions are listened for; playReceiver receives only broadcasts whose action is
        // added here.
        filter.addAction("com.lornelio.music.music_play");//歌曲开始
        filter.addAction("com.lornelio.music.music_loading");//歌曲缓冲
        filter.addAction("com.lornelio.music.music_pause");//歌曲暂停
        filter.addAction("com.lornelio.music.music_resume");//歌曲播放
        filter.addAction("com.lornelio.music.music_no_prev_song");//没有上一首
        filter.addAction("com.lornelio.music.music_no_next_song");//没有下一首
        registerReceiver(playReceiver, filter);
    }

    public static void setCoverBitmap(ImageView musicImgView, Bitmap bitmap) {
        // Public static entry for putting a bitmap into any ImageView; an exception from
        // setImageBitmap is printed and the view is left as it was.
        setImageSafely(musicImgView, bitmap);
    }

    private static void setImageSafely(ImageView musicImgView, Bitmap bitmap) {
        try {
            musicImgView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyBlur(Bitmap bitmap, ImageView targetView) {
        try {
            blurHelper.setBitmap(bitmap);
            // blur returns the result directly. Only setting it on targetView is posted to the
            // main thread, because Android views may be changed only there.
            Bitmap blurred = blurHelper.blur(200);
            ThreadUtils.postToMain(PlayBitmapSetRunnable.create(targetView, blurred));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked(View v) {
        if (v.getId() == R.id.avatar) {
            if (currentSong != null) {
                // Taps on the avatar do nothing while no song is set.
                UriRouter.open(this, UserProfileRoute.buildUri(currentSong.user.id));
            }

        } else if (v.getId() == R.id.back) {
            onBackPressed();

        } else if (v.getId() == R.id.list) {
            UriRouter.open(this, PlayingListRoute.buildUri());

        } else if (v.getId() == R.id.half_minute_collect) {
            //半分钟模式歌曲收藏
            if (!LoginSession.ensureLoggedIn(this)) {
                // The body runs only when ensureLoggedIn returns false. The icon is flipped from
                // isCollected as it stands before the request goes out, so it shows the new state
                // at once.
                boolean selected = !currentSong.isCollected;
                halfMinuteCollectView.setSelected(selected);
                toggleCollect();
            }

        } else if (v.getId() == R.id.half_minute_share) {
            shareHelper.show(this, currentSong, null);

        } else if (v.getId() == R.id.song) {
            //打开整首歌曲界面
            try {
                // The queue is fetched before the route opens; if getQueue throws, the song screen
                // is not opened.
                SongPlayTracker.track(musicService.getQueue());
                UriRouter.open(this, BigSongRoute.buildUri(currentSong.songId));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v.getId() == R.id.detail_btn) {
            //打开用户歌曲详情界面
            if (currentSong != null) {
                // Unlike the song route, which uses songId, this route is keyed by currentSong.id.
                UriRouter.open(this, UserSongRouter.buildUserSongUri(currentSong.id));
            }

        } else if (v.getId() == R.id.song_collect) {
            //歌曲收藏
            if (!LoginSession.ensureLoggedIn(this)) {
                boolean selected = !currentSong.isCollected;
                songCollectView.setSelected(selected);
                toggleCollect();
            }

        } else if (v.getId() == R.id.play_type) {
            //播放方式改变
            togglePlayMode();

        } else if (v.getId() == R.id.song_share) {
            songShareHelper.show(this, currentSong);
        }
    }

    private boolean onHeaderTouch(View v, MotionEvent event) {
        // Returns whether the detector consumed the event; v is not used.
        return headerGestureDetector.onTouchEvent(event);
    }

    private boolean onCoverTouch(View v, MotionEvent event) {
        return coverGestureDetector.onTouchEvent(event);
    }

    public static Song getCurrentSong(PlayActivity activity) {
        return activity.currentSong;
    }

    public static Song setCurrentSong(PlayActivity activity, Song currentSong) {
        // Returns the value just assigned. The views do not change until refreshSongViews runs.
        return activity.currentSong = currentSong;
    }

    public static PlayMode setPlayMode(PlayActivity activity, PlayMode playMode) {
        // Changes only the field; the icon follows on the next updateSongViews or togglePlayMode.
        return activity.playMode = playMode;
    }

    public static CacheMode setDisplayMode(PlayActivity activity, CacheMode cacheMode) {
        // Takes effect at the next updateSongViews, which compares it with CacheMode.halfMinute.
        return activity.displayMode = cacheMode;
    }

    public static void seekToOf(PlayActivity activity, float progress) {
        activity.seekTo(progress);
    }

    /**
     * Runs on the worker seekTo hands it to, since the call into the bound service
     * blocks. A player failure is printed and the position left as it was.
     */
    public static void applyProgress(PlayActivity activity, float progress) {
        try {
            // The int cast truncates toward zero, so 12.9 seeks to 12 and -0.5 to 0.
            activity.musicService.seekTo((int) progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToastOf(PlayActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static Runnable getProgressRunnable(PlayActivity activity) {
        // This is the same Runnable that showPlayingState posts and that showPausedState and
        // onDestroy remove, so a copy posted through getHandler is cancelled by those same calls.
        return activity.progressRunnable;
    }

    public static Handler getHandler(PlayActivity activity) {
        return activity.handler;
    }

    public static void showPlaying(PlayActivity activity) {
        activity.showPlayingState();
    }

    public static void refreshSongViews(PlayActivity activity) {
        activity.updateSongViews();
    }

    public static void showPaused(PlayActivity activity) {
        activity.showPausedState();
    }

    public static void resumePlaybackOf(PlayActivity activity) {
        activity.resumePlayback();
    }

    public static void pausePlaybackOf(PlayActivity activity) {
        activity.pausePlayback();
    }

    public static void showPlayTipPopupOf(PlayActivity activity) {
        activity.showPlayTipPopup();
    }

    public static void setBackgroundOf(PlayActivity activity, Bitmap backgroundBitmap) {
        // Blurs into bgView, not defaultBgView.
        activity.setBackground(backgroundBitmap);
    }

    public static void applyBlurTo(PlayActivity activity, Bitmap bitmap, ImageView halfPlayCoverView) {
        // Calls applyBlur directly on the calling thread, unlike loadBlurredBackground, which goes
        // through ThreadUtils.execute.
        activity.applyBlur(bitmap, halfPlayCoverView);
    }

    public static boolean handleHeaderTouch(PlayActivity activity, View v, MotionEvent event) {
        return activity.onHeaderTouch(v, event);
    }

    public static void dispatchSwipe(PlayActivity activity, float x) {
        // The sign of x picks the direction, as in onSwipe.
        activity.onSwipe(x);
    }

    public static boolean handleCoverTouch(PlayActivity activity, View v, MotionEvent event) {
        return activity.onCoverTouch(v, event);
    }


}
