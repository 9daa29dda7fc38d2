/*
 * Runnable posted by EditSongLoadCallback to the fragment's handler. It calls the callback's
 * hideProgress, which in turn calls the fragment's loadSoundFile.
 */
package unnamed;

final class EditSongHideRunnable implements Runnable {

    private final EditSongLoadCallback owner;

    private EditSongHideRunnable(EditSongLoadCallback owner) {
        this.owner = owner;
    }

    public static Runnable newHideRunnable(EditSongLoadCallback owner) {
        return new EditSongHideRunnable(owner);
    }

    @Override
    public void run() {
        owner.hideProgress();
    }
}
