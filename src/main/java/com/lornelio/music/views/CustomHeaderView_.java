/*
 * Inflates view_custom_header into CustomHeaderView, binds its child views and click handlers
 * through OnViewChangedNotifier, and then applies the XML attributes. Every constructor registers
 * this instance with its own notifier. onFinishInflate inflates once and notifies, which runs
 * onViewChanged. Each click is wired only if its view exists in the layout.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.muawc.R;

import unnamed.HeaderContentClick;
import unnamed.HeaderLeftBtnClick;
import unnamed.HeaderPlayAnimClick;
import unnamed.HeaderRightBtnClick;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class CustomHeaderView_ 
    extends CustomHeaderView
    implements OnViewChangedListener
 {

    private boolean inflated = false;

    private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();

    public CustomHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onFinishInflate()
    {
        // This guard means the header layout is added at most once per instance.
        if(! inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.view_custom_header, this);
            inflateHelper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }
    
    private void init()
    {
        // Registration goes through the static notifier, so this instance's helper is put in place
        // only for that call and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(inflateHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder)
    {
        // Every lookup searches this view's inflated children; a missing id leaves the field null.
        rightLayout = (LinearLayout) viewFinder.findViewById(R.id.right_layout);
        contentLayout = (LinearLayout) viewFinder.findViewById(R.id.content);
        rightBtn = (TextView) viewFinder.findViewById(R.id.right_title);
        contentTitle = (TextView) viewFinder.findViewById(R.id.content_title);
        playAnim = (ImageView) viewFinder.findViewById(R.id.play_anim);
        leftBtn = (TextView) viewFinder.findViewById(R.id.left_btn);
        // Each tappable child gets its own click object holding this view; the objects' code is
        // not part of this class.
        if(leftBtn != null)
            {
            leftBtn.setOnClickListener(new HeaderLeftBtnClick(this));
        }
        if(contentLayout != null)
            {
            contentLayout.setOnClickListener(new HeaderContentClick(this));
        }
        if(rightBtn != null)
            {
            rightBtn.setOnClickListener(new HeaderRightBtnClick(this));
        }
        if(playAnim != null)
            {
            playAnim.setOnClickListener(new HeaderPlayAnimClick(this));
        }
        // This must come after the lookups, because every setter it calls dereferences leftBtn,
        // rightBtn or contentTitle.
        applyAttributes();
    }
    public CustomHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomHeaderView_(Context context) {
        super(context);
        init();
    }

}
