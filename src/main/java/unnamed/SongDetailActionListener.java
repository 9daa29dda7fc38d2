/*
 * ActionDialog listener, obtained only through create, that keeps the fragment and its source
 * dialog. On each action it passes them, together with the dialog that fired the action, to
 * SongDetailFragment.onDeleteConfirmed.
 */
package unnamed;

import com.lornelio.music.fragments.SongDetailFragment;

public final class SongDetailActionListener implements ActionDialog.ActionListener {
  private final SongDetailFragment fragment;
  private final ActionDialog source;

  /**
   * The constructor is private, so create is the only way to get an instance.
   */
  private SongDetailActionListener(SongDetailFragment fragment, ActionDialog source) {
    this.fragment = fragment;
    this.source = source;
  }

  public static ActionDialog.ActionListener create(SongDetailFragment fragment,
      ActionDialog source) {
    return new SongDetailActionListener(fragment, source);
  }

  @Override
  public void onAction(ActionDialog dlg) {
    SongDetailFragment.onDeleteConfirmed(fragment, source, dlg);
  }
}
