/*
 * AndroidAnnotations subclass of AvatarView that inflates view_avatar and binds the verified icon
 * and the image view. It follows the usual generated sequence: register on its own notifier in the
 * constructor, then inflate and notify once from onFinishInflate.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class AvatarView_
        extends AvatarView
        implements OnViewChangedListener
{


    /**
     * Stops a second onFinishInflate from inflating the layout again.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * With no build() factory, an instance created with this constructor stays unbound until
     * onFinishInflate is called.
     */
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
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_avatar, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initDependencies() {
        // Registers on this view's notifier rather than an enclosing one, then puts the previous
        // notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    @Override
    public void onViewChanged(HasViews finder) {
        verifiedIcon = (ImageView) finder.findViewById(R.id.verified);
        // The avatar_uri view must be a RemoteDraweeView, or this cast fails.
        avatarImage = (RemoteDraweeView) finder.findViewById(R.id.avatar_uri);
    }

}
