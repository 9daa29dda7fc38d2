package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;

/**
 * Base for the floating button's background, tint, ripple, elevation and pressed lift. Subclasses
 * supply the platform-specific parts, including the border drawable type.
 */
public abstract class FloatingActionButtonImpl {
    /**
     * An empty state set matches every state, so in a state list it must come last or it would
     * hide the states after it.
     */
    static final int[] EMPTY_STATE_SET = new int[0];
    static final int[] FOCUSED_ENABLED_STATE_SET = {16842908, 16842910};
    static final int[] PRESSED_ENABLED_STATE_SET = {16842919, 16842910};
    final View view;
    final WaveformHost shadowViewDelegate;

    public abstract void jumpDrawableToCurrentState();

    public abstract void onStateChanged(int[] state);

    public abstract void setBackgroundDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode, int rippleColor, int borderWidth);

    public abstract void setBackgroundTintList(ColorStateList colorStateList);

    public abstract void setBackgroundTintMode(PorterDuff.Mode mode);

    public abstract void setElevation(float elevation);

    public abstract void setPressedTranslationZ(float translationZ);

    public abstract void setRippleColor(int rippleColor);

    FloatingActionButtonImpl(View view, WaveformHost shadowViewDelegate) {
        this.view = view;
        this.shadowViewDelegate = shadowViewDelegate;
    }

    /**
     * Hook for subclasses to return their own border drawable type. createBorderDrawable always
     * builds its border through it.
     */
    ShadowDelegate createShadowDelegate() {
        return new ShadowDelegate();
    }

    /**
     * Builds a four-colour gradient ring of the given width. The ring is tinted with the
     * background tint in DST_OVER mode, so the tint sits beneath the ring's own colours instead of
     * replacing them.
     */
    Drawable createBorderDrawable(int borderWidth, ColorStateList backgroundTint) {
        Resources resources = this.view.getResources();
        ShadowDelegate shadowDrawableWrapper = createShadowDelegate();
        shadowDrawableWrapper.setGradientColors(resources.getColor(ResourceIds.color.fab_stroke_top_outer_color), resources.getColor(ResourceIds.color.fab_stroke_top_inner_color), resources.getColor(ResourceIds.color.fab_stroke_end_inner_color), resources.getColor(ResourceIds.color.fab_stroke_end_outer_color));
        shadowDrawableWrapper.setBorderWidth(borderWidth);
        Drawable borderDrawable = DrawableCompat.c(shadowDrawableWrapper);
        DrawableCompat.setTintList(borderDrawable, backgroundTint);
        DrawableCompat.setTintMode(borderDrawable, PorterDuff.Mode.DST_OVER);
        return borderDrawable;
    }
}
