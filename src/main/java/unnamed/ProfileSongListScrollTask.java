/*
 * Runnable bound to one ProfileSongListFragment that passes it to the static scrollToCurrentSong
 * when run, so the scroll can be deferred to whoever runs it.
 */
package unnamed;

import com.lornelio.music.fragments.ProfileSongListFragment;

/**
 * Wraps ProfileSongListFragment.scrollToCurrentSong as a Runnable bound to one fragment.
 */
public final class ProfileSongListScrollTask implements Runnable {
    private final ProfileSongListFragment fragment;

    private ProfileSongListScrollTask(ProfileSongListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This is the only factory, since the constructor is private.
     */
    public static Runnable create(ProfileSongListFragment fragment) {
        return new ProfileSongListScrollTask(fragment);
    }

    @Override
    public void run() {
        ProfileSongListFragment.scrollToCurrentSong(fragment);
    }
}
