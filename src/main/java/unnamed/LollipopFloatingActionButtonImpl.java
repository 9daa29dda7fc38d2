package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * API 21 version: elevation and the pressed lift are set on the view itself, and the background is
 * a ripple over the shape plus an optional border.
 */
@TargetApi(21)
public class LollipopFloatingActionButtonImpl extends FloatingActionButtonImpl {
    private Drawable borderDrawable;
    private Interpolator interpolator;
    private RippleDrawable rippleDrawable;
    private Drawable shapeDrawable;

    @Override
    public void onStateChanged(int[] state) {
    }

    public LollipopFloatingActionButtonImpl(View view, WaveformHost shadowViewDelegate) {
        super(view, shadowViewDelegate);
        // In edit-mode previews the interpolator is not loaded, so the animators get null, which
        // means linear interpolation.
        if (!view.isInEditMode()) {
            this.interpolator = AnimationUtils.loadInterpolator(view.getContext(), android.R.interpolator.fast_out_slow_in);
        }
    }

    @Override
    public void jumpDrawableToCurrentState() {
    }

    @Override
    public void setBackgroundDrawable(Drawable backgroundDrawable, ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode, int rippleColor, int borderWidth) {
        Drawable contentBackground;
        this.shapeDrawable = DrawableCompat.c(backgroundDrawable);
        DrawableCompat.setTintList(this.shapeDrawable, backgroundTint);
        // A null tint mode leaves the drawable's current mode unchanged.
        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(this.shapeDrawable, backgroundTintMode);
        }
        // A zero or negative width means no border. The field is cleared so later tint changes
        // skip it.
        if (borderWidth > 0) {
            this.borderDrawable = createBorderDrawable(borderWidth, backgroundTint);
            // The border is the first layer, so the shape is drawn on top of it.
            contentBackground = new LayerDrawable(new Drawable[]{this.borderDrawable, this.shapeDrawable});
        } else {
            this.borderDrawable = null;
            contentBackground = this.shapeDrawable;
        }
        // With a null mask, the ripple is bounded by the content layers.
        this.rippleDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColor), contentBackground, null);
        this.shadowViewDelegate.setBackgroundImage(this.rippleDrawable);
        this.shadowViewDelegate.setMargins(0, 0, 0, 0);
    }

    @Override
    public void setBackgroundTintList(ColorStateList tint) {
        // The border and the shape always share the same tint list.
        DrawableCompat.setTintList(this.shapeDrawable, tint);
        if (this.borderDrawable != null) {
            DrawableCompat.setTintList(this.borderDrawable, tint);
        }
    }

    @Override
    public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        // Only the shape gets the new mode. The border keeps the DST_OVER mode set in
        // createBorderDrawable.
        DrawableCompat.setTintMode(this.shapeDrawable, tintMode);
    }

    @Override
    public void setRippleColor(int rippleColor) {
        DrawableCompat.a(this.rippleDrawable, rippleColor);
    }

    @Override
    public void setElevation(float elevation) {
        ViewCompat.f(this.view, elevation);
    }

    @Override
    public void setPressedTranslationZ(float translationZ) {
        // Pressed and focused both lift the view to translationZ, and every other state returns to
        // 0. For example, 6 gives 6 while pressed or focused and 0 otherwise. The first matching
        // state wins, so the empty set must stay last.
        StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(PRESSED_ENABLED_STATE_SET, applyInterpolator(ObjectAnimator.ofFloat(this.view, "translationZ", new float[]{translationZ})));
        stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET, applyInterpolator(ObjectAnimator.ofFloat(this.view, "translationZ", new float[]{translationZ})));
        stateListAnimator.addState(EMPTY_STATE_SET, applyInterpolator(ObjectAnimator.ofFloat(this.view, "translationZ", new float[]{0.0f})));
        this.view.setStateListAnimator(stateListAnimator);
    }

    /**
     * Applies the shared interpolator and returns the same animator so calls can be chained.
     */
    private Animator applyInterpolator(Animator animator) {
        animator.setInterpolator(this.interpolator);
        return animator;
    }

    /**
     * Gives createBorderDrawable the Lollipop border drawable type.
     */
    @Override
    ShadowDelegate createShadowDelegate() {
        return new LollipopShadowDelegate();
    }
}
