/*
 * Gives every RecyclerView item the same offsets regardless of position or layout manager. The
 * spacing comes from grid dimensions read once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornelio.muawc.R;

/**
 * Applies twice the grid spacing to the top, left and right of every item.
 */
public class UniformSpacingDecoration extends RecyclerView.ItemDecoration {
    @SuppressWarnings("unused")
    private static final String TAG = GridItemSpacingDecoration.class.getSimpleName();
    private int horizontalSpacing;
    private int verticalSpacing;

    public UniformSpacingDecoration(Context context) {
        horizontalSpacing = context.getResources().getDimensionPixelSize((R.dimen.grid_horizontal_spacing));
        verticalSpacing = context.getResources().getDimensionPixelOffset(R.dimen.grid_vertical_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontalSpacing * 2;
        outRect.right = horizontalSpacing * 2;
        outRect.top = verticalSpacing * 2;
        // With bottom at 0, the gap between rows is the next row's top offset alone; a 5 px
        // vertical spacing gives a 10 px gap.
        outRect.bottom = 0;
    }
}
