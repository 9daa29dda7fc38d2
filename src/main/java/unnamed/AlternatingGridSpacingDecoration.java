package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornelio.muawc.R;

/**
 * Splits horizontal spacing between neighbours by position parity. With a spacing of 8, item 0
 * gets right 8 and item 1 gets left 8.
 */
public class AlternatingGridSpacingDecoration extends RecyclerView.ItemDecoration {
    @SuppressWarnings("unused")
    private static final String TAG = AlternatingGridSpacingDecoration.class.getSimpleName();
    private int horizontalSpacing;
    private int verticalSpacing;

    public AlternatingGridSpacingDecoration(Context context) {
        // getDimensionPixelSize rounds and keeps any nonzero size at least 1 px, while
        // getDimensionPixelOffset truncates.
        horizontalSpacing = context.getResources().getDimensionPixelSize((R.dimen.grid_horizontal_spacing));
        verticalSpacing = context.getResources().getDimensionPixelOffset(R.dimen.grid_vertical_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewLayoutPosition();
        // even index: space on the right; odd index: space on the left
        if (position % 2 == 0) {
            outRect.left = 0;
            outRect.right = horizontalSpacing;
        } else {
            outRect.left = horizontalSpacing;
            outRect.right = 0;
        }
        // No top spacing when getSpanIndex() equals position. Bottom is always 0, so the vertical gap is the
        // top offset alone.
        outRect.top = layoutParams.getSpanIndex() == position ? 0 : verticalSpacing;
        outRect.bottom = 0;
    }
}
