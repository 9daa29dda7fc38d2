/*
 * Adapts ProfileFragment.UpdateListener to the static ProfileFragment.openSongList, bound to the
 * fragment given to create. The private constructor leaves create as the only way to build one.
 */
package unnamed;

import com.lornelio.music.fragments.ProfileFragment;

public final class ProfileUserActionListener implements ProfileFragment.UpdateListener {
  private final ProfileFragment fragment;

  private ProfileUserActionListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each click goes to ProfileFragment.openSongList unchanged, with inputType and input as
   * received.
   */
  public static ProfileFragment.UpdateListener create(ProfileFragment fragment) {
    return new ProfileUserActionListener(fragment);
  }

  @Override
  public void onSongClick(long inputType, String input) {
    ProfileFragment.openSongList(fragment, inputType, input);
  }
}
