package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Background that puts layered drawables inside a ShadowDrawable. On state changes it animates the
 * shadow size between elevation and elevation plus pressedShift.
 */
public class ShadowButtonBackground extends ShadowBackgroundImpl
{

    ShadowDrawable shadowDrawable;

    private Drawable contentDrawable;
    private Drawable borderDrawable;
    private Drawable innerDrawable;
    private float elevation;
    private float pressedShift;
    private int animDuration;
    private StateAnimator stateAnimator;




    public ShadowButtonBackground(View view, WaveformHost host)
    {
        super(view, host);
        // All three state animations share the platform's short animation time as their duration.
        animDuration =
                view.getResources().getInteger(
                        android.R.integer.config_shortAnimTime);
        stateAnimator = new StateAnimator();
        stateAnimator.setView(view);
        // Pressed and focused states expand the shadow; EMPTY_STATE_SET shrinks it back to the
        // resting elevation.
        stateAnimator.addStateAnimation(PRESSED_ENABLED_STATE_SET,
                prepareAnimation(new ShadowExpandAnimation()));
        stateAnimator.addStateAnimation(FOCUSED_ENABLED_STATE_SET,
                prepareAnimation(new ShadowExpandAnimation()));
        stateAnimator.addStateAnimation(EMPTY_STATE_SET,
                prepareAnimation(new ShadowShrinkAnimation()));
    }

    @Override
    void setBackgroundDrawable(Drawable drawable,
                               ColorStateList colorStateList, PorterDuff.Mode mode,
                               int i, int i1)
    {
        contentDrawable = DrawableCompat.c(drawable);

        // The tint list is always applied, but the mode only when non-null, so a null mode keeps
        // the drawable's current tint mode.
        DrawableCompat.setTintList(contentDrawable, colorStateList);

        if (mode != null)
        {
            DrawableCompat.setTintMode(contentDrawable, mode);
        }

        // The border layer is a white oval multiplied by createColorStates(i): color i when
        // focused or pressed, color 0 otherwise.
        GradientDrawable createdShape = new GradientDrawable();
        createdShape.setShape(GradientDrawable.OVAL);
        createdShape.setColor(Color.WHITE);
        createdShape.setCornerRadius(shadowViewDelegate.getCornerRadius());
        borderDrawable = DrawableCompat.c(createdShape);
        DrawableCompat.setTintList(borderDrawable, createColorStates(i));
        DrawableCompat.setTintMode(borderDrawable, PorterDuff.Mode.MULTIPLY);

        Drawable[] layers;
        // With i1 above zero an inner layer sits below the content. With zero or less
        // innerDrawable is null, which setBackgroundTintList checks for.
        if (i1 > 0)
        {
            innerDrawable = createBorderDrawable(i1, colorStateList);
            layers =
                    new Drawable[]{innerDrawable, contentDrawable, borderDrawable};
        }
        else
        {
            innerDrawable = null;
            layers = new Drawable[]{contentDrawable, borderDrawable};
        }

        // Shadow size starts at elevation, with a maximum of elevation plus pressedShift, e.g. 4
        // and 2 give 6.
        shadowDrawable =
                new ShadowDrawable(view.getResources(),
                        new LayerDrawable(layers),
                        shadowViewDelegate.getCornerRadius(), elevation, elevation
                        + pressedShift);
        shadowDrawable.setAddPaddingForCorners(false);
        shadowViewDelegate.setShadowDrawable(shadowDrawable);
        // Padding is re-read whenever the shadow drawable or its size changes, so the view's
        // shadow padding stays in step.
        updatePadding();
    }

    @Override
    void setBackgroundTintList(ColorStateList colorStateList)
    {
        // Content and inner layers share one tint list; the border keeps its own state colors.
        DrawableCompat.setTintList(contentDrawable, colorStateList);
        if (innerDrawable != null)
        {
            DrawableCompat.setTintList(innerDrawable, colorStateList);
        }
    }

    @Override
    void setBackgroundTintMode(PorterDuff.Mode mode)
    {
        // The tint mode goes to the content layer only, not to the inner layer.
        DrawableCompat.setTintMode(contentDrawable, mode);
    }

    @Override
    void setRippleColor(int i)
    {
        DrawableCompat.a(borderDrawable, i);
    }

    @Override
    void setElevation(float elevation)
    {
        // Has no effect until setBackgroundDrawable has created shadowDrawable, or when the value
        // is unchanged.
        if (this.elevation != elevation && shadowDrawable != null)
        {
            shadowDrawable.setShadowSize(elevation, elevation + pressedShift);
            this.elevation = elevation;
            updatePadding();
        }
    }

    @Override
    void setPressedTranslationZ(float translationZ)
    {
        if (pressedShift != translationZ && shadowDrawable != null)
        {
            // Only the maximum changes here; the current shadow size moves on the next state
            // animation.
            pressedShift = translationZ;
            shadowDrawable.setMaxShadowSize(elevation + translationZ);
            updatePadding();
        }
    }

    @Override
    void onStateChanged(int[] state)
    {
        stateAnimator.updateState(state);
    }

    @Override
    void jumpDrawableToCurrentState()
    {
        // Cancelling leaves the shadow at whatever size the animation had reached.
        stateAnimator.cancelAnimation();
    }

    private void updatePadding()
    {
        Rect drawablePadding = new Rect();
        shadowDrawable.getPadding(drawablePadding);
        shadowViewDelegate.setShadowPadding(drawablePadding.left,
                drawablePadding.top, drawablePadding.right,
                drawablePadding.bottom);
    }

    private Animation prepareAnimation(Animation animation)
    {
        // Every state animation uses the same interpolator and duration.
        animation.setInterpolator(AnimationHelper.INTERPOLATOR);
        animation.setDuration(animDuration);
        return animation;
    }

    private static ColorStateList createColorStates(int color)
    {
        // ColorStateList takes the first matching entry, so the empty set, which matches any
        // state, must stay last.
        int[][] states = new int[3][];
        int[] colors = new int[3];
        states[0] = FOCUSED_ENABLED_STATE_SET;
        colors[0] = color;
        states[1] = PRESSED_ENABLED_STATE_SET;
        colors[1] = color;
        states[2] = new int[]{};
        colors[2] = 0;
        return new ColorStateList(states, colors);
    }

    /**
     * reset records the current shadow size as the start. An interrupted animation therefore
     * resumes from where the shadow is: start 5, target 4 gives 4.5 at half time.
     */
    abstract class ShadowAnimation extends Animation
    {
        private float startValue;
        private float deltaValue;

        private ShadowAnimation()
        {
        }

        @Override
        public void reset()
        {
            super.reset();
            // shadowDrawable must exist before any animation is reset.
            startValue = shadowDrawable.getShadowSize();
            deltaValue = getTargetValue() - startValue;
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation t)
        {
            shadowDrawable.setShadowSize(startValue + (deltaValue *
                    interpolatedTime));
        }

        protected abstract float getTargetValue();

    }

    class ShadowExpandAnimation extends ShadowAnimation
    {

        private ShadowExpandAnimation()
        {
            super();
        }

        @Override
        protected float getTargetValue()
        {
            // Read at reset time, so elevation changes apply from the next run.
            return elevation + pressedShift;
        }
    }

    class ShadowShrinkAnimation extends ShadowAnimation
    {

        private ShadowShrinkAnimation()
        {
            super();
        }

        @Override
        protected float getTargetValue()
        {
            return elevation;
        }
    }
}
