/*
 * Keeps a service in the foreground with a custom notification for the current song.
 * showNotification stores the playback state and posts the notification at once without artwork.
 * It then starts an image load whose ArtworkCallback calls onArtworkLoaded to rebuild and repost
 * the notification with the bitmap. Every rebuild reads the fields set by the latest
 * showNotification, and the held context is cast to Service.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.lornelio.muawc.R;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.RemoteDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.lang.ref.WeakReference;

/**
 * Foreground notification showing the current song, with play/pause,
 * next and close controls.
 */
@SuppressWarnings("deprecation")
public class PlaybackNotifier {
    /**
     * Held weakly so the notifier does not keep the context alive. Once it is cleared, get()
     * returns null and the calls below throw inside their catch blocks.
     */
    private WeakReference<Context> contextRef;
    private NotificationCompat.Builder notificationBuilder;
    private Notification notification;
    private boolean playing, active;
    /**
     * Decides the next button: hidden at 1, shown and wired above 1, and left as the layout has it
     * for 0 or less.
     */
    private int queueSize;

    /**
     * Must run before startPlaceholder or onArtworkLoaded, since it sets the context they use.
     */
    public void showNotification(Context context, Song song, boolean playing, int queueSize, boolean active) {
        try {
            this.contextRef = new WeakReference<>(context);
            this.playing = playing;
            this.active = active;
            this.queueSize = queueSize;
            // Posting first with null artwork shows the text and controls while the image loads.
            updateNotification(song, null);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(toSmallPhotoUrl(song.photoUrl))).build();
            RemoteDraweeView draweeView = new RemoteDraweeView(contextRef.get());
            // The callback captures this song, but the rebuild uses whatever playing, active and
            // queueSize hold when the bitmap arrives.
            draweeView.setUri(imageRequest, ArtworkCallback.create(this, song));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* package */

    final void onArtworkLoaded(Song song, Bitmap bitmap) {
        updateNotification(song, bitmap);
    }

    public void startPlaceholder(){
        try {
            // A bare Notification posted under the same id that updateNotification uses, so the
            // first real update replaces it.
            Notification placeholder = new Notification();
            ((Service)this.contextRef.get()).startForeground(1337, placeholder);
        } catch (Exception e){
            ExceptionLogger.logException(e);
            e.printStackTrace();
        }
    }

    private void updateNotification(Song song, Bitmap bitmap) {
        try {
            // Reusing one id makes each call replace the shown notification instead of adding
            // another.
            notification = buildNotification(song, bitmap);
            ((Service)this.contextRef.get()).startForeground(1337, notification);
        } catch (Exception e){
            ExceptionLogger.logException(e);
            e.printStackTrace();
        }
    }

    private String toSmallPhotoUrl(String photoUrl) {
        // Turns "a.750" into "a.90". String.replace swaps every ".750", not just the suffix; other
        // URLs pass through unchanged.
        return photoUrl.endsWith(".750") ? photoUrl.replace(".750", ".90") : photoUrl;
    }

    private Notification buildNotification(Song song, Bitmap artwork) {
        notificationBuilder = new NotificationCompat.Builder(contextRef.get());
        notificationBuilder.setOngoing(true);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSmallIcon(Session.getNotificationIcon());
        boolean lollipop = DeviceUtils.isLollipopOrLater();

        // Each control is a broadcast. All use request code 0 but differ in action, so they map to
        // distinct PendingIntents.
        Intent openPlaying = new Intent();
        openPlaying.setAction("com.lornelio.music.open_playing_page");
        PendingIntent openPlayingPendingIntent = PendingIntent.getBroadcast(contextRef.get().getApplicationContext(), 0, openPlaying, 0);
        notificationBuilder.setContentIntent(openPlayingPendingIntent);

        RemoteViews customView = new RemoteViews(contextRef.get().getPackageName(), lollipop
                ? R.layout.notification_custom_lollipop_layout : R.layout.notification_custom_layout);

        Intent close = new Intent();
        close.setAction("com.lornelio.music.close");
        PendingIntent pendingClose = PendingIntent.getBroadcast(contextRef.get().getApplicationContext(), 0, close, 0);

        Intent pauseIntent = new Intent();
        pauseIntent.setAction("com.lornelio.music.pause");
        PendingIntent pendingPause = PendingIntent.getBroadcast(contextRef.get().getApplicationContext(), 0, pauseIntent, 0);

        Intent resumeIntent = new Intent();
        resumeIntent.setAction("com.lornelio.music.resume");
        PendingIntent pendingResume = PendingIntent.getBroadcast(contextRef.get().getApplicationContext(), 0, resumeIntent, 0);

        Intent nextIntent = new Intent();
        nextIntent.setAction("com.lornelio.music.next");
        PendingIntent pendingNext = PendingIntent.getBroadcast(contextRef.get().getApplicationContext(), 0, nextIntent, 0);

        // Pause is offered only when both flags are true; otherwise the button shows play and
        // sends resume.
        if (playing && active) {
            customView.setImageViewResource(R.id.notification_base_play, lollipop
                    ? R.drawable.btn_lollipop_playback_pause_light : R.drawable.btn_playback_pause_light);
            customView.setOnClickPendingIntent(R.id.notification_base_play, pendingPause);
        } else {
            customView.setImageViewResource(R.id.notification_base_play, lollipop
                    ? R.drawable.btn_lollipop_playback_play_light : R.drawable.btn_playback_play_light);
            customView.setOnClickPendingIntent(R.id.notification_base_play, pendingResume);
        }

        customView.setTextViewText(R.id.notification_base_line_one, song.songName);
        customView.setTextViewText(R.id.notification_base_line_two, song.singer);
        customView.setOnClickPendingIntent(R.id.notification_base_close, pendingClose);
        if (queueSize == 1) {
            customView.setViewVisibility(R.id.notification_base_next, View.INVISIBLE);
        } else if (queueSize > 1) {
            customView.setViewVisibility(R.id.notification_base_next, View.VISIBLE);
            customView.setOnClickPendingIntent(R.id.notification_base_next, pendingNext);
        }
        // With null artwork the image view keeps the layout's default.
        if (artwork != null) {
            customView.setImageViewBitmap(R.id.notification_base_image, artwork);
        }
        notificationBuilder.setContent(customView);

        Notification notification = notificationBuilder.build();
        notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
        return notification;
    }

}
