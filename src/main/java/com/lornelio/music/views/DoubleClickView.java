/*
 * An image view that plays praise_anim, loaded once in the constructor: show starts the animation
 * and makes the view visible, and hide clears it.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lornelio.muawc.R;

import unnamed.DoubleClickAnimationListener;

public class DoubleClickView extends ImageView {
	private Animation animation;
	public DoubleClickView(Context context, AttributeSet attrs) {
		super(context, attrs);

		animation = AnimationUtils.loadAnimation(context,
				R.anim.praise_anim);
	}
	
	public void show(){
		startPraiseAnimation();
		this.setVisibility(VISIBLE);
	}
	
	public void hide(){
		this.clearAnimation();
	}
	
	private void startPraiseAnimation(){
		this.startAnimation(animation);
		// Each call attaches a new DoubleClickAnimationListener for this view, replacing the one
		// set before.
		animation.setAnimationListener(new DoubleClickAnimationListener(this));
	}
}
