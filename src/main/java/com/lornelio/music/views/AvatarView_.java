package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lornelio.muawc.R;

import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;

/**
 * Inflates view_avatar into this view and binds the image and the verified badge.
 */
public final class AvatarView_
        extends AvatarView
        implements ViewFinder, InjectionTarget
{


    private boolean alreadyInflated = false;

    private final InjectionHelper viewNotifier = new InjectionHelper();

    public AvatarView_(Context context) {
        super(context);
        initDependencies();
    }

    public AvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    public AvatarView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDependencies();
    }



    @Override
    public void onFinishInflate() {
        // Keeps repeated onFinishInflate calls from adding the layout again.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_avatar, this);
            viewNotifier.inject((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    /**
     * Same helper swap as the other views: register this target, then restore the previous helper.
     */
    private void initDependencies() {
        InjectionHelper previousNotifier = InjectionHelper.swap(viewNotifier);
        InjectionHelper.setTarget(this);
        InjectionHelper.swap(previousNotifier);
    }


    @Override
    public void bindViews(ViewFinder finder) {
        // Both fields stay null if the layout lacks these ids.
        verifiedIcon = (ImageView) finder.findViewById(R.id.verified);
        avatarImage = (RemoteDraweeView) finder.findViewById(R.id.avatar_uri);
    }

}
