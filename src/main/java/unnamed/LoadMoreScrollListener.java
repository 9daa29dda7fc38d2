/*
 * Starts loading the next page when a scroll state change finds the last visible item within five
 * of the end. It does so only when the fragment is not already loading and has not reported
 * noMore.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.lornelio.music.fragments.BaseRefreshFragment;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

  final BaseRefreshFragment fragment;

  public LoadMoreScrollListener(BaseRefreshFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    int lastVisibleItem = fragment.layoutManager.findLastVisibleItemPosition();
    int totalItemCount = fragment.layoutManager.getItemCount();

    if (!fragment.loading && !fragment.noMore
        && totalItemCount - 5 < lastVisibleItem) {
      fragment.loadMoreIfIdle();
      // loading is set so later scroll events skip until it is cleared again.
      fragment.loading = true;
    }
    super.onScrollStateChanged(recyclerView, newState);
  }

}
