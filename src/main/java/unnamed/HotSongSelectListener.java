/*
 * Adapts HotFragment's classify-select listener to the static HotFragment.onClassifySelected,
 * passing on the fragment given to create and each selected item. The constructor is private, so
 * create is the only way to build one.
 */
package unnamed;

import com.lornelio.music.fragments.HotFragment;

public final class HotSongSelectListener implements HotFragment.OnClassifySelectListener {
  private final HotFragment fragment;

  private HotSongSelectListener(HotFragment fragment) {
    this.fragment = fragment;
  }

  public static HotFragment.OnClassifySelectListener create(HotFragment fragment) {
    return new HotSongSelectListener(fragment);
  }

  @Override
  public void onSelect(SelectableItem item) {
    HotFragment.onClassifySelected(fragment, item);
  }
}
