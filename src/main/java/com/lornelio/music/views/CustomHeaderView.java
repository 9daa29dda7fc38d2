/*
 * A title bar with left and right buttons, a centre title, replaceable content and right slots,
 * and an animated play icon. The constructor reads the styled XML attributes into fields. They can
 * be applied only once the child views exist, so applyAttributes runs after binding. Each setter
 * ignores null or empty input and makes its button visible only when given something.
 * refreshLoading swaps the right button for the play icon, driven by EnjoyApplication's static
 * play flags. handleClick dispatches by view id.
 */
package com.lornelio.music.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.EnjoyApplication;

import java.lang.ref.WeakReference;

import unnamed.PlayRoute;
import unnamed.UriRouter;

public class CustomHeaderView extends RelativeLayout {
	
	private static final String TAG = CustomHeaderView.class.getSimpleName();
	
	
	protected TextView leftBtn;
	protected TextView rightBtn;
	protected TextView contentTitle;
	protected LinearLayout contentLayout;
	protected LinearLayout rightLayout;
	protected ImageView playAnim;
	
	/**
	 * The context is held weakly, so handleClick checks get() for null before using it.
	 */
	private WeakReference<Context> contextRef;
	/**
	 * Set only by setLeftBtnBackArrow; once set, a left click also calls onBackPressed, which
	 * casts the context to Activity.
	 */
	private boolean hasBackArrow = false;
	
	/**
	 * Filled lazily from playAnim's drawable on the first showLoadingView; that drawable must be
	 * an AnimationDrawable or the cast throws.
	 */
	private AnimationDrawable animation;
	private ButtonClickListener callbackListener;

	// layout attr
	private String leftText;
	private int leftTextColor;
	private int leftTextSize;
	private Drawable leftBg;
	private String rightText;
	private int rightTextColor;
	private int rightTextSize;
	private Drawable rightBg;
	private String title;
	
	public CustomHeaderView(Context context) {
		super(context);
		contextRef = new WeakReference<>(context);
	}

	public CustomHeaderView(final Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		contextRef = new WeakReference<>(context);

		// initAttributes
		TypedArray a = contextRef.get().obtainStyledAttributes(attrs, R.styleable.CustomHeaderView);
		// The defaults are #333333 and 16 sp, in pixels like the sizes read.
		int defaultTextSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
				getResources().getDisplayMetrics()));
		// A missing text attribute yields null, which the setters later treat as "leave the button
		// as the layout has it".
		leftText = a.getString(R.styleable.CustomHeaderView_leftText);
		leftTextColor = a.getColor(R.styleable.CustomHeaderView_leftTextColor, Color.parseColor("#333333"));
		// The sizes are kept in pixels and later applied with COMPLEX_UNIT_PX, so they are not
		// scaled twice. At density scale 2.0, the 16 sp default becomes 32 px.
		leftTextSize = a.getDimensionPixelSize(R.styleable.CustomHeaderView_leftTextSize, defaultTextSize);
		leftBg = a.getDrawable(R.styleable.CustomHeaderView_leftBg);
		rightText = a.getString(R.styleable.CustomHeaderView_rightText);
		rightTextColor = a.getColor(R.styleable.CustomHeaderView_rightTextColor, Color.parseColor("#333333"));
		rightTextSize = a.getDimensionPixelSize(R.styleable.CustomHeaderView_rightTextSize, defaultTextSize);
		rightBg = a.getDrawable(R.styleable.CustomHeaderView_rightBg);
		title = a.getString(R.styleable.CustomHeaderView_headerTitle);
		// The TypedArray is recycled only after every attribute has been read from it.
		a.recycle();
	}

    /**
     * must execute in onFinishInflate()
     */
	protected void applyAttributes() {
		setRightBtnText(rightText);
		setRightBtnBg(rightBg);
		setLeftBtnBg(leftBg);
		setLeftBtnText(leftText);
		setContentTitleView(title);
	}

	public void setLeftBtnText(String info){
		// For null or empty text the method returns early, so the colour and size are applied only
		// together with real text.
		if(info == null || TextUtils.isEmpty(info)){
			return;
		}
		leftBtn.setText(info);
        leftBtn.setTextColor(leftTextColor);
        leftBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
		leftBtn.setVisibility(View.VISIBLE);
	}

    public void setLeftBtnBg(Drawable drawable) {
		if(drawable==null){
			return;
		}
		// setCompoundDrawables draws nothing without bounds, so the bounds are set to the
		// drawable's minimum size and the drawable sits at the start of the text.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		leftBtn.setCompoundDrawables(drawable, null,null, null);
		leftBtn.setVisibility(View.VISIBLE);
	}

    public void setRightBtnText(String info){
		if(info == null || TextUtils.isEmpty(info)){
			return;
		}
		rightBtn.setText(info);
        rightBtn.setTextColor(rightTextColor);
        rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
		rightBtn.setVisibility(View.VISIBLE);
	}
	
	public void setRightBtnBg(Drawable drawable){
		if(drawable==null){
			return;
		}
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		rightBtn.setCompoundDrawables(drawable, null,null, null);
		rightBtn.setVisibility(View.VISIBLE);
	}
	
	public void setContentTitleView(String info){
		if(info == null || TextUtils.isEmpty(info)){
			return;
		}
		contentTitle.setText(info);
	}

    public void setLeftBtnBackArrow() {
        // 设置标志位
        hasBackArrow = true;

        // The arrow takes the left compound drawable in place of any background applied from the
        // attributes.
        setLeftBtnBg(getResources().getDrawable(R.drawable.back_arrow));
    }


	public void refreshLoading(){
		// This acts only while the right button is GONE. Text or a drawable set on the right
		// button makes it visible and blocks the animation until something hides it again.
		if(rightBtn.getVisibility() == View.GONE){
			if(EnjoyApplication.isPlaying){
				startLoading();
			}else{
				stopLoading();
			}
	        // This runs after showLoadingView and overrides its VISIBLE; INVISIBLE hides the icon
	        // but keeps its space in the bar.
	        playAnim.setVisibility(EnjoyApplication.isPlayerActive?View.VISIBLE:View.INVISIBLE);
		}
	}

    private void startLoading(){
        showLoadingView();
        animation.start();
    }

    private void stopLoading(){
    	showLoadingView();
        animation.stop();
        // stop() leaves the current frame on screen, so the first frame is selected to show a rest
        // state.
        animation.selectDrawable(0);
    }

    private void showLoadingView(){
    	rightBtn.setVisibility(View.GONE);
        playAnim.setVisibility(View.VISIBLE);
        if (animation == null) {
            animation = (AnimationDrawable) playAnim.getDrawable();
        }
    }

    public void setContentLayout(View v){
    	if( v != null){
        	// Any earlier child is removed first, so the slot holds only the newest view; null
        	// leaves the slot as it was.
        	contentLayout.removeAllViews();
        	contentLayout.addView(v);
    	}
    }

    public void setRightLayout(View v){
    	if( v != null){
        	rightLayout.removeAllViews();
        	rightLayout.addView(v);
    	}
    }

    public void setCallbackListener(ButtonClickListener listener) {
        this.callbackListener = listener;
    }

    public void handleClick(View view) {
        switch (view.getId()) {
            // With a back arrow set, back navigation runs and the listener is still notified
            // afterwards.
            case R.id.left_btn:
                if (hasBackArrow && contextRef.get() != null) {
                    ((Activity)contextRef.get()).onBackPressed();
                }
                if (callbackListener != null) {
                    callbackListener.onLeftClick();
                }
                break;
                
            case R.id.right_title:
                if (callbackListener != null) {
                    callbackListener.onRightClick();
                }
                break;
                
            // The play icon opens the player route whenever the context is still reachable.
            case R.id.play_anim:
                if (contextRef.get() != null) {
                    UriRouter.open(contextRef.get(), PlayRoute.buildUri());
                }
                break;

            default:
                break;
        }
    }

	public View getRightBtnView() {
		return rightBtn;
	}

    public interface ButtonClickListener {
        void onLeftClick();
        void onRightClick();
    }
}
