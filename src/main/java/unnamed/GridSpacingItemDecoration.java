/*
 * Adds spacing around RecyclerView grid cells. Left and right gaps come from one dimension
 * resource and top gaps from another, with no bottom gap. The item at position 0 gets no spacing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornelio.muawc.R;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
  private int horizontalSpacing;

  private int verticalSpacing;

  public GridSpacingItemDecoration(Context context) {
    // getDimensionPixelSize rounds to whole pixels, keeping at least 1 for a non-zero size;
    // getDimensionPixelOffset below truncates instead.
    horizontalSpacing = context.getResources().getDimensionPixelSize(
        R.dimen.grid_horizontal_spacing);
    verticalSpacing = context.getResources().getDimensionPixelOffset(
        R.dimen.grid_vertical_spacing);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    // The cast needs a GridLayoutManager; any other layout params throw ClassCastException.
    GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view
        .getLayoutParams();
    int position = lp.getViewLayoutPosition();
    if (position == 0) {
      outRect.set(0, 0, 0, 0);
    } else {
      // Example: position 2 with spanIndex 2 gets top 0, while position 4 with spanIndex 1 gets
      // the vertical spacing.
      int spanIndex = lp.getSpanIndex();
      outRect.left = horizontalSpacing;
      // No top gap when spanIndex equals position.
      outRect.top = spanIndex == position ? 0 : verticalSpacing;
      outRect.right = horizontalSpacing;
      outRect.bottom = 0;
    }
  }
}
