/*
 * Inflates the profile header layout into this view on the first onFinishInflate and binds every
 * header field, the three tab click listeners and the pager. Each constructor runs the parent
 * constructor first, which builds the touch listener, then registers this view with its own
 * notifier. create calls onFinishInflate itself for views made in code.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ProfileCollectTabClick;
import unnamed.ProfileFanTabClick;
import unnamed.ProfileFollowTabClick;
import org.androidannotations.api.view.HasViews;

public final class ProfileHeaderView_ extends ProfileHeaderView implements OnViewChangedListener {

    /**
     * Stops a second onFinishInflate from inflating and binding again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public ProfileHeaderView_(Context context) {
        super(context);
        injectViews();
    }

    public ProfileHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    public ProfileHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectViews();
    }

    public static ProfileHeaderView create(Context context) {
        ProfileHeaderView_ view = new ProfileHeaderView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_profile_header, this);
            // The lambda lets onViewChanged look views up in this freshly inflated view.
            injectionHelper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectViews() {
        // Registration is aimed at injectionHelper by making it the current notifier for the call
        // and then restoring the previous one.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.followNumView = (TextView) viewFinder.findViewById(R.id.follow_num);
        this.musicNumView = (TextView) viewFinder.findViewById(R.id.music_num);
        this.collectNumView = (TextView) viewFinder.findViewById(R.id.collect_num);
        this.collectBorder = viewFinder.findViewById(R.id.collect_border);
        this.funNumView = (TextView) viewFinder.findViewById(R.id.fun_num);
        this.bgImage = (ImageView) viewFinder.findViewById(R.id.bg);
        this.viewPager = (ViewPager) viewFinder.findViewById(R.id.view_pager);
        this.collectTab = (LinearLayout) viewFinder.findViewById(R.id.collect_tab);
        this.pageIndicator = (CirclePageIndicator) viewFinder.findViewById(R.id.indicator);
        // Tabs are looked up by id and get a listener only if present; collectTab is also kept as
        // a field because setData changes its visibility.
        View followTab = viewFinder.findViewById(R.id.follow_tab);
        if (followTab != null) {
            followTab.setOnClickListener(new ProfileFollowTabClick(this));
        }
        View funTab = viewFinder.findViewById(R.id.fun_tab);
        if (funTab != null) {
            funTab.setOnClickListener(new ProfileFanTabClick(this));
        }
        if (collectTab != null) {
            collectTab.setOnClickListener(new ProfileCollectTabClick(this));
        }
        // initPager runs last because it uses viewPager and pageIndicator, which must already be
        // bound, and it looks up the Activity's refresh layout.
        initPager();
    }

}
