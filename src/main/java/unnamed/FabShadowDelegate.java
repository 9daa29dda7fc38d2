package unnamed;

import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;

public class FabShadowDelegate implements WaveformHost {
    final FloatingActionButton fab;

    public FabShadowDelegate(FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    public float getLevel() {
        // Half the size dimension, so 56 gives 28.
        return (float) fab.getSizeDimension() / 2;
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        FloatingActionButton.a ( fab ).set(left, top, right, bottom);
        // Each side's padding is its margin plus the same FloatingActionButton.b(fab) value.
        fab.setPadding(
                left + FloatingActionButton.b(fab),
                top + FloatingActionButton.b(fab),
                right + FloatingActionButton.b(fab),
                bottom + FloatingActionButton.b(fab)
        );
    }

    @Override
    public void setBackgroundImage(Drawable drawable) {
        FloatingActionButton.a(fab, drawable);
    }
}
