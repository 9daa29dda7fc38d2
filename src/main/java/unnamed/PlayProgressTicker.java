/*
 * Self-rescheduling timer that moves the current song's progress forward in fixed steps and
 * redraws the progress view on each tick. With no current song it does nothing and does not post
 * itself again.
 */
package unnamed;

import com.lornelio.music.activities.PlayActivity;

public class PlayProgressTicker implements Runnable {
    final PlayActivity activity;

    public PlayProgressTicker(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public void run() {
        if (PlayActivity.getCurrentSong(this.activity) != null) {
            // Advance by one 40 ms tick and keep ticking until the song's duration is reached
            PlayActivity.getCurrentSong(this.activity).progress += 40.0f;
            if (PlayActivity.getCurrentSong(this.activity).progress >= PlayActivity.getCurrentSong(this.activity).duration) {
                // Once progress reaches the duration, the ticker stops rescheduling. For example,
                // a duration of 200 takes five ticks (40, 80, 120, 160, 200), and the view still
                // redraws on the last one.
                PlayActivity.getHandler(this.activity).removeCallbacks(PlayActivity.getProgressRunnable(this.activity));
            } else {
                PlayActivity.getHandler(this.activity).postDelayed(PlayActivity.getProgressRunnable(this.activity), 40L);
            }
            this.activity.progressView.setProgress(this.activity.getProgressAngle());
        }
    }
}
