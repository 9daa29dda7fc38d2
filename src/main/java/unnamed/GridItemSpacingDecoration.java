/*
 * Sets grid item offsets from two dimension resources read once in the constructor. It reads each
 * item's adapter position and span index from its GridLayoutManager layout params.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornelio.muawc.R;

/**
 * Applies twice the grid spacing to the top, left and right of every item
 * except the first one, which gets no spacing.
 */
public class GridItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @SuppressWarnings("unused")
    private static final String TAG = GridItemSpacingDecoration.class.getSimpleName();
    private int horizontalSpacing;
    private int verticalSpacing;

    public GridItemSpacingDecoration(Context context) {
        horizontalSpacing = context.getResources().getDimensionPixelSize((R.dimen.grid_horizontal_spacing));
        verticalSpacing = context.getResources().getDimensionPixelOffset(R.dimen.grid_vertical_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires the RecyclerView to use a GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewLayoutPosition();
        if (position == 0) {
            outRect.set(0, 0, 0, 0);
        } else {
            int column = layoutParams.getSpanIndex();

            // Both branches assign the same values, so every position other than 0 gets the same
            // horizontal offsets. For example, a spacing of 4 px gives 8 px on each side.
            if (position % 2 == 0) {
                outRect.left = horizontalSpacing * 2;
                outRect.right = horizontalSpacing * 2;
            } else {
                outRect.left = horizontalSpacing * 2;
                outRect.right = horizontalSpacing * 2;
            }
            // The top offset is dropped only when the span index equals the position. Position 1
            // in span 1 gets a top of 0; position 2 in span 0 gets twice verticalSpacing.
            outRect.top = column == position ? 0 : verticalSpacing * 2;
            outRect.bottom = 0;
        }
    }
}
