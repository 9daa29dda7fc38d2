/*
 * Base fragment that reuses one inflated root view across view recreations and runs its subclass's
 * onLazyLoad at most once while isLoaded stays false. onAttach keeps only a weak reference to the
 * activity. type lets callers tag which screen the fragment serves.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * 这个基类是用来实现Fragment的懒加载的
 */

public abstract class LazyLoadFragment extends Fragment {
  private static final String TAG =
      LazyLoadFragment.class.getSimpleName();
  public boolean isLoaded = false;

  public View inflateMainView(int layout, LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {

    // A view can have only one parent, so a cached view is detached from its old parent before it
    // is returned for reuse; the layout argument is then ignored.
    if (null != mainView) {
      Log.d(TAG, " mainView is not null");
      if (mainView.getParent() != null) {
        ViewGroup parent = (ViewGroup) mainView.getParent();
        parent.removeView(mainView);
      }
      return mainView;
    }

    mainView = inflater.inflate(layout,
        container, false);
    return mainView;
  }

  /**
   * Weak reference to the activity, set in onAttach; get() can return null once the activity has
   * been collected.
   */
  public WeakReference<Activity> activityRef;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    activityRef = new WeakReference<Activity>(
        activity);
  }

  public void lazyLoad() {
    // isLoaded is set before onLazyLoad runs, so a nested lazyLoad call during loading does not
    // start a second load.
    if (!isLoaded) {
      isLoaded = true;
      onLazyLoad();
    }
  }

  public enum FragmentType {
    follow, hot, discover, topicList, categoryDetail, categoryList, relationFollow, relationFan,
    profile, weiboFriends, collectUsers, collectSongs, fullSongDetail, playListDetail,
    playingList, songDetail, topicDetail, profileSongList
  }

  public FragmentType type;

  public View mainView;

  protected abstract void onLazyLoad();
}
