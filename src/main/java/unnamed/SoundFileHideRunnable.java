/*
 * Runnable posted by SoundFileLoader to the fragment's handler. It calls the loader's
 * hideProgress, which calls the fragment's loadSoundFile.
 */
package unnamed;

final class SoundFileHideRunnable implements Runnable {

    private final SoundFileLoader owner;

    private SoundFileHideRunnable(SoundFileLoader owner) {
        this.owner = owner;
    }

    public static Runnable newHideRunnable(SoundFileLoader owner) {
        return new SoundFileHideRunnable(owner);
    }

    @Override
    public void run() {
        owner.hideProgress();
    }
}
