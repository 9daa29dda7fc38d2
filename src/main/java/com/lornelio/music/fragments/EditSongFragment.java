/*
 * Lets the user pick a start point in a song by scrolling its waveform, plays a preview from that
 * point, and publishes the choice. onLazyLoad measures the screen, resets playback state through
 * loadSong, subscribes to EventBus, and asks SongCache for the audio at getPlayUrl. setupPlayer
 * later puts the 30-second point under the marker and starts playing. Drags and flings move
 * mStartPos, and scrollTick clamps it and turns the marker pixel into mSelectedTime. play() maps
 * that position to a byte range of the cached file. The fields are shared across these steps, and
 * the public static methods expose private state and steps to the helper classes this fragment
 * constructs.
 */
package com.lornelio.music.fragments;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.activities.ChoosePhotoActivity;
import com.lornelio.music.activities.PublishActivity;
import com.lornelio.music.events.ChoosePhotoDoneEvent;
import com.lornelio.music.models.PublishSong;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.RemoteDraweeView;
import com.lornelio.music.views.WaveformView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import retrofit.mime.TypedOutput;

import unnamed.ApiClient;
import unnamed.AppUtils;
import de.greenrobot.event.EventBus;
import unnamed.EditSongCompletionListener;
import unnamed.EditSongGestureListener;
import unnamed.EditSongLoadCallback;
import unnamed.EditSongProgressTicker;
import unnamed.EditSongRefreshRunnable;
import unnamed.EditSongLoadProgressListener;
import unnamed.EditSongSyncRunnable;
import unnamed.EditSongTouchListener;
import unnamed.EditSongUpdateRunnable;
import unnamed.EditSongUploadCallback;
import unnamed.ExceptionLogger;
import unnamed.GalleryRoute;
import unnamed.ImageTypedOutput;
import unnamed.LazyLoadFragment;
import unnamed.LoginSession;
import unnamed.MediaPlayerPreparer;
import unnamed.SongApi;
import unnamed.SongCache;
import unnamed.SoundFile;
import unnamed.SoundFileLoader;
import unnamed.SpUtils;
import unnamed.ThreadUtils;
import unnamed.UriRouter;

public class EditSongFragment extends LazyLoadFragment implements WaveformView.WaveformListener {
    private static final String TAG = EditSongFragment.class.getSimpleName();

    /**
     * Reset to 0 by loadSong and pause. Other code reads and writes it only through
     * getPlayPosition and setPlayPosition.
     */
    private int mPlayPosition = 0;

    /**
     * play posts this instance with a 50 ms delay and pause removes it. It must stay the same
     * object so removeCallbacks matches the posted one.
     */
    private Runnable mProgressRunnable = new EditSongProgressTicker(this);
    protected TextView singerView;
    protected long recordStartTime;

    protected View touchView;

    // Accessors used by the helper classes in the unnamed package
    public static int getPlayPosition(EditSongFragment fragment) {
        return fragment.mPlayPosition;
    }

    /**
     * Returns the value it stored, so a caller can use the assignment inline.
     */
    public static int setPlayPosition(EditSongFragment fragment, int playPosition) {
        fragment.mPlayPosition = playPosition;
        return playPosition;
    }

    public static String setSongPath(EditSongFragment fragment, String songPath) {
        fragment.songPath = songPath;
        return songPath;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static int getMarkerWidth(EditSongFragment fragment) {
        return fragment.playMarkerWidth;
    }

    public static void updatePlayProgressText(EditSongFragment fragment, int time) {
        fragment.setPlayProgressText(time);
    }

    public static Runnable getProgressRunnable(EditSongFragment fragment) {
        return fragment.mProgressRunnable;
    }

    public static void updatePlayProgressMargin(EditSongFragment fragment, int progress) {
        fragment.setPlayProgressMargin(progress);
    }

    public static int getSelectedTime(EditSongFragment fragment) {
        return fragment.mSelectedTime;
    }

    public static String getSongPath(EditSongFragment fragment) {
        return fragment.songPath;
    }

    public static void startWaveform(EditSongFragment fragment) {
        fragment.initWaveform();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(com.lornelio.muawc.R.layout.fragment_edit_song, inflater, container, savedInstanceState);
    }

    /**
     * Does nothing while song is null. Otherwise it shows the song's metadata and drops the
     * player, the sound file and the playing flag. It also creates the Handler that play and pause
     * use, so those need this to have run first. setPlayProgressMargin depends on mOffset, which
     * onLazyLoad computes before calling this.
     */
    private void loadSong() {
        if (song != null) {
            albumCover.setUri(Uri.parse(song.photoUrl));
            songNameView.setText(song.songName);
            singerView.setText(song.singer);
            mediaPlayer = null;

            playing = false;
            fileName = SongCache.getCachePath(song, Uri.parse(getPlayUrl()));
            mSoundFile = null;
            isSoundFileReady = false;
            handler = new Handler();
            mPlayPosition = 0;
            setPlayProgressMargin(0);
        }
    }

    public void goBack() {
        getActivity().onBackPressed();
    }

    public void publish() {
        // Stops the preview first. The chosen start is mSelectedTime formatted as mm:ss, for
        // example 95 becomes "01:35".
        pause();
        PublishSong publishSong = new PublishSong();
        publishSong.photoUrl = song.photoUrl;
        publishSong.startTime = formatTime(mSelectedTime);
        publishSong.uid = LoginSession.getLoginUid();
        publishSong.singer = song.singer;
        publishSong.songName = song.songName;
        publishSong.identify = song.identify;
        // songPath starts as the cover photo URL in onLazyLoad and is replaced only through
        // setSongPath.
        publishSong.path = songPath;
        ((PublishActivity) getActivity()).showPublishFragment(publishSong);
    }

    private String songPath;

    public void onChangeAlbumClick() {
        // Storing any non-empty value keeps onLazyLoad from showing the tip again.
        SpUtils.putString(activityRef.get(), "SHOW_CHANGE_ALBUM_TIP", "yes");
        changeAlbumTipView.setVisibility(View.GONE);
        UriRouter.open(activityRef.get(), GalleryRoute.buildUri(ChoosePhotoActivity.ChoosePhotoType.changeAlbumCover));
    }

    public void togglePlay() {
        Log.d(TAG, "playing is: " + playing);
        // play() pauses when already playing, so this call toggles between the two states.
        play();
    }

    public void onEvent(ChoosePhotoDoneEvent event) {
        // Only pictures picked for the album cover that carry a bitmap are handled. The bitmap is
        // compressed to JPEG at quality 95 and recycled once its bytes are taken, so it cannot be
        // drawn again afterwards.
        if (event.source == ChoosePhotoActivity.ChoosePhotoType.changeAlbumCover && event.bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            event.bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            byte[] bytes = out.toByteArray();
            event.bitmap.recycle();

            SongApi songApi = ApiClient.createAdapter().create(SongApi.class);
            // The upload result goes to EditSongUploadCallback with this fragment.
            songApi.uploadPhoto(createImageBody(bytes), LoginSession.getLoginUidText(), new EditSongUploadCallback(this));
        }
    }

    private TypedOutput createImageBody(byte[] bytes) {
        return new ImageTypedOutput(this, bytes);
    }

    @Override
    protected void onLazyLoad() {
        // song must already be set here, since its fields are written and read before anything
        // else.
        song.cacheDir = Song.CacheType.publish;
        songPath = song.photoUrl;
        String showTip = SpUtils.getStringWithDefault(activityRef.get(), "SHOW_CHANGE_ALBUM_TIP", "");
        // The tip stays visible until onChangeAlbumClick stores a value under the preference key.
        changeAlbumTipView.setVisibility(TextUtils.isEmpty(showTip) ? View.VISIBLE : View.GONE);

        setupTouch();
        playMarkerWidth = AppUtils.dpToPx(activityRef.get(), 180F);
        // mOffset centres the marker on screen. With a 1080 px screen and a 540 px marker (180 dp
        // at density 3), the offset is (1080 - 540) / 2 = 270.
        mOffset = (AppUtils.getScreenWidth(activityRef.get()) - playMarkerWidth) / 2;
        // The width of "00:00" is used to centre the time label over the marker in
        // setPlayProgressMargin.
        mTimeLableWidth = AppUtils.measureTextWidth(activityRef.get(), "00:00");
        gestureDetector = new GestureDetector(
                activityRef.get(),
                new EditSongGestureListener(this));
        // This must come after mOffset and mTimeLableWidth are set, because loadSong positions the
        // progress label.
        loadSong();
        // The check prevents a second register call if the lazy load runs again; EventBus rejects
        // a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SongCache.loadSong(song, Uri.parse(getPlayUrl()), new EditSongLoadCallback(this));
    }

    private void setupTouch() {
        coverBgView.setOnTouchListener(EditSongTouchListener.getInstance());
    }

    // Swallows every touch on the cover background
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    private String getPlayUrl() {
        // Prefers originSongUrl and falls back to songUrl. The same URL is used to build the cache
        // path in loadSong and to load the song, so the two refer to the same file.
        return song.originSongUrl != null ? song.originSongUrl : song.songUrl;
    }

    /**
     * Reads the display density, sets the listener and clears the selection markers. It hands over
     * the sound file only when one is loaded and the view does not have it yet. Otherwise mMaxPos
     * stays 0, and clampOffset then caps scrolling at 0.
     */
    private void initWaveform() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mDensity = metrics.density;

        refreshPlayButton();

        waveformView.setListener(this);

        mMaxPos = 0;

        selectionStart = -1;
        selectionEnd = -1;

        if (mSoundFile != null && !waveformView.isSoundLoaded()) {
            waveformView.setSoundFile(mSoundFile);
            waveformView.setScaleFactor(mDensity);
            mMaxPos = waveformView.getFrameOffset();
        }
        updateDisplay();
    }

    @Override
    public void onDestroy() {
        // stop is called only on a playing player. Its state is then checked again for the release
        // below.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // A paused or finished player is released too.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mSoundFile = null;
        waveformView = null;
        // Unregisters what onLazyLoad registered, so events stop reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected boolean isSoundFileReady;

    @Override
    public void onDrawComplete() {
        // The measured width is half of scrollTick's right-hand bound.
        waveformWidth = waveformView.getMeasuredWidth();
        // While a fling still has velocity, each finished draw requests another refresh, which
        // keeps the fling ticking.
        if (mFlingVelocity != 0) {
            Log.d(TAG, "mFlingVelocity is: " + mFlingVelocity);
            updateDisplay();
        }
    }

    @Override
    public void onTouchStart(float x) {
        Log.d(TAG, " start xxxxx");
        // While this is true, scrollTick neither applies a fling nor restarts playback.
        mIsDragging = true;

        mTouchStart = x;
        // Moves are measured from the position at touch-down rather than added up step by step.
        mStartPosAtStart = mStartPos;

        mFlingVelocity = 0;
        dragStartTime = System.currentTimeMillis();
        pause();
    }

    @Override
    public void onTouchMove(float x) {
        Log.d(TAG, " move xxxxx");
        // Dragging left moves the waveform forward. Starting at 100 with touch-down at x 500 and
        // the finger now at 450 gives 100 + 50 = 150, which is then clamped.
        mStartPos = clampOffset((int) (mStartPosAtStart + (mTouchStart - x)));
        updateDisplay();
    }

    @Override
    public void onTouchEnd() {
        Log.d(TAG, " end xxxxx");
        // play() toggles on playing, so pausing first makes the play() call below always start
        // from the new position instead of stopping.
        if (playing) {
            pause();
        }
        play();
        mIsDragging = false;
    }

    @Override
    public void onSeek(float vx) {
        Log.d(TAG, " waveformFling vx is: " + vx);
        mIsDragging = false;
        // The velocity is negated because the content moves against the finger. scrollTick then
        // decays it step by step.
        mFlingVelocity = (int) (-vx);
        updateDisplay();
    }


    /**
     * Null until the player is prepared. play() returns early while it is null.
     */
    public MediaPlayer mediaPlayer;
    public Handler handler;
    public Song song;
    protected boolean playing;
    protected float mDensity;
    protected WaveformView waveformView;
    protected String fileName;
    /**
     * Set true in prepareFile and returned by shouldUpdate on every load progress call.
     */
    public boolean isLoading;
    /**
     * Horizontal distance from the left edge to the marker. mOffset + mStartPos is the waveform
     * pixel under the marker.
     */
    private int mOffset;
    protected int waveformWidth;
    protected float mTouchStart;
    private GestureDetector gestureDetector;
    protected long dragStartTime;
    protected int mStartPosAtStart;
    protected int mPlayStartMsec;
    protected int mPlayEndMsec;
    /**
     * Frame offset of the loaded sound file in the waveform. It is the upper limit for scrolling
     * and for playback.
     */
    protected int mMaxPos;
    protected int mViewStart;
    protected int mViewEnd;
    private int mTimeLableWidth;
    private int playMarkerWidth;
    protected int mPlayOffsetMsec;
    protected boolean mIsDragging;
    public File mFile;
    /**
     * Scroll position in zoomed waveform pixels, kept by clampOffset between -mOffset and mMaxPos.
     */
    protected int mStartPos;

    protected int mFlingVelocity;
    public SoundFile mSoundFile;

    protected TextView startTimeView;
    protected ImageView changeAlbumTipView;
    protected int selectionEnd;
    protected int selectionStart;
    public RemoteDraweeView albumCover;
    protected ProgressWheel progressWheel;
    protected View coverBgView;
    protected TextView playProgressView;
    protected ImageView playButton;
    protected TextView songNameView;

    public void prepareFile() {
        // fileName comes from loadSong, so the song must have been loaded before this runs.
        Log.d(TAG, "mFileName is: " + fileName);
        mFile = new File(fileName);
        recordStartTime = System.currentTimeMillis();
        isLoading = true;
        SoundFile.ProgressListener listener = EditSongLoadProgressListener.newLoadProgressListener(this);
        // Two threads start together, one preparing the player and one loading the sound file with
        // the progress listener.
        new MediaPlayerPreparer(this).start();
        new SoundFileLoader(this, listener).start();
    }

    /**
     * recordStartTime moves forward at most once per 100 ms. The answer depends only on isLoading,
     * not on the fraction.
     */
    private boolean shouldUpdate(double fractionComplete) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - recordStartTime > 100) {
            recordStartTime = currentTime;
        }
        return isLoading;

    }

    public void loadSoundFile() {
        // The update is posted to the main thread because it touches views.
        ThreadUtils.postToMain(EditSongUpdateRunnable.newUpdateRunnable(this));
    }

    /**
     * Puts the 30-second point under the marker. mStartPos = px(30 s) - mOffset, so with 30 s at
     * 1500 px and mOffset 270 it becomes 1230. Exceptions are logged and swallowed, so a failure
     * before the hide calls leaves the cover and progress wheel on screen.
     */
    private void setupPlayer() {
        try {
            if (mSoundFile != null) {
                waveformView.setSoundFile(mSoundFile);
                waveformView.setZoomLevel(0);
                waveformView.setScaleFactor(mDensity);
                mMaxPos = waveformView.getFrameOffset();
                selectionStart = -1;
                selectionEnd = -1;
                mIsDragging = true;
                mStartPos = waveformView.secondsToZoomedPixels(30.0) - mOffset;
                mFlingVelocity = 0;
                computeViewBounds();
                coverBgView.setVisibility(View.GONE);
                progressWheel.setVisibility(View.GONE);
                updateDisplay();
                play();
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            e.printStackTrace();
        }
    }

    protected synchronized void updateDisplay() {
        Log.d(TAG, "update display");
        // The refresh runs later on the main thread, so this can be called from any thread.
        ThreadUtils.postToMain(EditSongRefreshRunnable.newRefreshRunnable(this));
    }

    /**
     * When not dragging, each tick moves the view by velocity / 100 pixels. A velocity of 1000
     * moves 10 px and leaves 920; anything between -80 and 80 stops the fling.
     */
    private void scrollTick() {
        try {

            if (!mIsDragging) {
                if (mFlingVelocity != 0) {
                    // Fling slows down by 80 each tick
                    int deltaPixels = mFlingVelocity / 100;
                    if (mFlingVelocity > 80) {
                        mFlingVelocity -= 80;
                    } else if (mFlingVelocity < -80) {
                        mFlingVelocity += 80;
                    } else {
                        mFlingVelocity = 0;
                    }

                    mStartPos += deltaPixels;
                    // Right bound: mStartPos + waveformWidth / 2 + mOffset may not pass mMaxPos.
                    // Hitting either bound ends the fling.
                    if (mStartPos + waveformWidth / 2 + mOffset > mMaxPos) {
                        mStartPos = mMaxPos - waveformWidth / 2 - mOffset;
                        mFlingVelocity = 0;
                    }
                    if (mStartPos < -mOffset) {
                        mStartPos = -mOffset;
                        mFlingVelocity = 0;
                    }
                }

                // Playback restarts once a fling has settled. play() returns early while the
                // player or the waveform is not ready.
                if (mFlingVelocity == 0 && !playing) {
                    play();
                }
            }

            if (waveformView != null) {
                waveformView.setParameters(mViewStart, mViewEnd, mStartPos);
                waveformView.invalidate();
            }

            if (waveformView.isReady()) {
                // The selected time is the second under the marker pixel, truncated to a whole
                // second, so 30.9 s becomes 30.
                double startPosSecond = waveformView.zoomedPixelsToSeconds(mOffset + mStartPos);
                setSelectedTime((int) startPosSecond);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int mSelectedTime;

    private void setSelectedTime(int selectedTime) {
        mSelectedTime = selectedTime;
        startTimeView.setText(formatTime(selectedTime));
    }

    private void setPlayProgressText(int selectedTime) {
        playProgressView.setText(formatTime(selectedTime));
    }

    private String formatTime(int selectedTime) {
        // Minutes are not capped at 59: 75 gives "01:15", and 6000 gives "100:00".
        return padTime(selectedTime / 60)
                + ":"
                + padTime(selectedTime % 60);
    }

    private void setPlayProgressMargin(int progress) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playProgressView.getLayoutParams();
        // Centres the label over the marker, shifted by progress. With mOffset 270, a label width
        // of 60 and progress 0, the margin is 240.
        params.leftMargin = mOffset - mTimeLableWidth / 2 + progress;
        playProgressView.setLayoutParams(params);
        playProgressView.invalidate();
    }

    private String padTime(int time) {
        return String.valueOf(time < 10 ? "0" + time : time);
    }

    protected void refreshPlayButton() {
        // The icon change is posted to the main thread, where updatePlayIcon runs.
        ThreadUtils.postToMain(EditSongSyncRunnable.newSyncRunnable(this));
    }

    private void updatePlayIcon() {
        if (playing) {
            playButton.setImageResource(com.lornelio.muawc.R.drawable.edit_pause);
        } else {
            playButton.setImageResource(com.lornelio.muawc.R.drawable.edit_play);
        }
    }

    protected void computeViewBounds() {
        // The view range runs from the 30-second pixel to mMaxPos. play() uses mViewEnd as the
        // playback end.
        mViewStart = waveformView.secondsToZoomedPixels(30.0);
        mViewEnd = mMaxPos;
    }

    /**
     * Bounds value to [-mOffset, mMaxPos]. With mOffset 270, -300 becomes -270 and values above
     * mMaxPos become mMaxPos.
     */
    protected int clampOffset(int value) {
        if (value < -mOffset) {
            value = -mOffset;
        } else if (value > mMaxPos) {
            value = mMaxPos;
        }
        return value;
    }

    public boolean onWaveformTouch(MotionEvent event) {
        // The gesture detector sees each event first, and only events it does not consume drive
        // the drag handlers. Returning true keeps the rest of the gesture coming to this view.
        if (!gestureDetector.onTouchEvent(event)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchStart(event.getX());
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchMove(event.getX());
                    break;
                case MotionEvent.ACTION_UP:
                    onTouchEnd();
                    break;
            }
        }
        return true;
    }

    /**
     * Stops ticking, moves the progress label back under the marker and shows the selected time on
     * both labels. Exceptions are swallowed, which covers calls before loadSong has created the
     * handler.
     */
    public synchronized void pause() {
        Log.d(TAG, "on pause");
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mPlayPosition = 0;
            handler.removeCallbacks(mProgressRunnable);
            setPlayProgressMargin(0);
            setSelectedTime(mSelectedTime);
            setPlayProgressText(mSelectedTime);
            playing = false;
            refreshPlayButton();
            waveformView.setPlayback(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mSoundFile != null) {
            // initWaveform then skips handing the sound over, and play() cannot compute byte
            // offsets until it is loaded again.
            mSoundFile = null;
        }
    }

    protected synchronized void play() {
        Log.d(TAG, " onPlay ");
        // Acts as a toggle: when already playing, it only pauses.
        if (playing) {
            pause();
            return;
        }

        if (mediaPlayer == null) {
            return;
        }

        if (!waveformView.isReady()) {
            return;
        }

        // The start is the pixel under the marker.
        mViewStart =
                mOffset + mStartPos;

        int selectionStartPx = mViewStart;

        try {
            // The end is the mViewEnd pixel. If the start lies past mViewEnd, the end is mMaxPos
            // instead.
            mPlayStartMsec = waveformView.pixelsToMillisecs(selectionStartPx);
            if (selectionStartPx < mViewStart) {
                mPlayEndMsec = waveformView.pixelsToMillisecs(mViewStart);
            } else if (selectionStartPx > mViewEnd) {
                mPlayEndMsec = waveformView.pixelsToMillisecs(mMaxPos);
            } else {
                mPlayEndMsec = waveformView.pixelsToMillisecs(mViewEnd);
            }
            mPlayOffsetMsec = 0;

            // Milliseconds are turned into seconds, then unzoomed pixels, then byte offsets in the
            // cached file through the sound file.
            int startByte = waveformView.secondsToPixels(mPlayStartMsec * 0.001);
            int endByte = waveformView.secondsToPixels(mPlayEndMsec * 0.001);

            startByte = mSoundFile.getByteOffset(startByte);
            endByte = mSoundFile.getByteOffset(endByte);
            // If either offset is negative, the player is not reset and keeps the source it had
            // before.
            if (startByte >= 0 && endByte >= 0) {

                    // Play only the byte range of the selection, fall back to the whole file
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        FileInputStream subsetInputStream = new FileInputStream(
                                mFile.getAbsolutePath());
                        mediaPlayer.setDataSource(subsetInputStream.getFD(),
                                startByte,
                                endByte - startByte);
                        // The player keeps its own copy of the descriptor.
                        subsetInputStream.close();
                        mediaPlayer.prepare();
                        // A subset player starts at byte startByte, so position 0 already means
                        // mPlayStartMsec. The offset records that.
                        mPlayOffsetMsec = mPlayStartMsec;
                    } catch (Exception e) {
                        Log.e(TAG, "Exception trying to play file subset", e);
                        mediaPlayer.reset();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setDataSource(mFile.getAbsolutePath());
                        mediaPlayer.prepare();
                        // The whole file is playing, so the seek below moves to the chosen start.
                        mPlayOffsetMsec = 0;
                    }

            }

            mediaPlayer.setOnCompletionListener(EditSongCompletionListener.newCompletionListener(this));
            playing = true;

            if (mPlayOffsetMsec == 0) {
                mediaPlayer.seekTo(mPlayStartMsec);
            }
            mediaPlayer.start();
            refreshPlayButton();
            // Progress updates begin 50 ms after playback starts.
            handler.postDelayed(mProgressRunnable, 50);
        } catch (Exception e) {
            Log.e(TAG, "Exception while playing file", e);
        }
    }

    private void onPlaybackComplete(MediaPlayer mediaPlayer) {
        pause();
    }

    /**
     * Static bridges like this one let the helper classes reach private steps of the fragment.
     */
    public static void handlePlaybackComplete(EditSongFragment fragment, MediaPlayer player) {
        fragment.onPlaybackComplete(player);
    }

    public static boolean isTouchConsumed(View view, MotionEvent event) {
        return consumeTouch(view, event);
    }

    public static boolean checkLoadProgress(EditSongFragment fragment, double fractionComplete) {
        return fragment.shouldUpdate(fractionComplete);
    }

    public static void runSetupPlayer(EditSongFragment fragment) {
        fragment.setupPlayer();
    }

    public static void runScrollTick(EditSongFragment fragment) {
        fragment.scrollTick();
    }

    public static void runUpdatePlayIcon(EditSongFragment fragment) {
        fragment.updatePlayIcon();
    }
}
