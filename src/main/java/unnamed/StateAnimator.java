package unnamed;

import android.util.StateSet;
import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Plays the animation of the first state set that matches the current state. The view is held
 * weakly, so this class never keeps it alive.
 */
final class StateAnimator {
    private final ArrayList<StateAnimation> entries = new ArrayList<>();
    private StateAnimation current = null;
    Animation currentAnimation = null;
    private Animation.AnimationListener listener = new StateAnimatorListener(this);
    private WeakReference<View> viewRef;

    /**
     * Registration order sets priority. The shared listener replaces any listener already set on
     * the animation.
     */
    public void addStateAnimation(int[] stateSet, Animation animation) {
        StateAnimation entry = new StateAnimation(stateSet, animation);
        animation.setAnimationListener(this.listener);
        this.entries.add(entry);
    }

    View getView() {
        return this.viewRef == null?null:this.viewRef.get();
    }

    /**
     * Switching to a different view first clears these animations from the old one. Passing null
     * just detaches.
     */
    void setView(View view) {
        View oldView = this.getView();
        if(oldView != view) {
            if(oldView != null) {
                this.resetAnimations();
            }

            if(view != null) {
                this.viewRef = new WeakReference<>(view);
            }

        }
    }

    private void resetAnimations() {
        View view = this.getView();
        int count = this.entries.size();

        for(int i = 0; i < count; ++i) {
            StateAnimation entry = this.entries.get(i);
            Animation animation = entry.animation;
            if(view.getAnimation() == animation) {
                view.clearAnimation();
            }
        }

        this.viewRef = null;
        this.current = null;
        this.currentAnimation = null;
    }

    /**
     * Nothing restarts unless the matching entry changes. An empty state set matches any state, so
     * add it last.
     */
    void updateState(int[] state) {
        int count = this.entries.size();

        // first entry whose state set matches, or null when none does
        StateAnimation match = null;
        for(int i = 0; i < count; ++i) {
            StateAnimation entry = this.entries.get(i);
            if(StateSet.stateSetMatches(entry.stateSet, state)) {
                match = entry;
                break;
            }
        }

        if(match != this.current) {
            if(this.current != null) {
                this.stopCurrentAnimation();
            }

            this.current = match;
            if(match != null) {
                this.startAnimation(match);
            }

        }
    }

    private void startAnimation(StateAnimator.StateAnimation entry) {
        this.currentAnimation = entry.animation;
        View view = this.getView();
        if(view != null) {
            view.startAnimation(this.currentAnimation);
        }

    }

    /**
     * Clears the view only if our animation is still on it.
     */
    private void stopCurrentAnimation() {
        if(this.currentAnimation != null) {
            View view = this.getView();
            if(view != null && view.getAnimation() == this.currentAnimation) {
                view.clearAnimation();
            }

            this.currentAnimation = null;
        }
    }

    /**
     * Keeps current set, so a later updateState with the same match will not restart it.
     */
    public void cancelAnimation() {
        if(this.currentAnimation != null) {
            View view = this.getView();
            if(view != null && view.getAnimation() == this.currentAnimation) {
                view.clearAnimation();
            }

        }
    }

    static class StateAnimation {
        final int[] stateSet;
        final Animation animation;

        private StateAnimation(int[] stateSet, Animation animation) {
            this.stateSet = stateSet;
            this.animation = animation;
        }
    }
}
