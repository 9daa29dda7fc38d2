/*
 * AndroidAnnotations subclass of AddFriendsView that inflates view_add_friends. On the first
 * onFinishInflate the notifier calls onViewChanged. That binds the eight view fields, attaches
 * click listeners to the avatar, the three song tiles and the relation icon, and finally calls
 * registerPicItems. build() creates and inflates an instance in code.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.muawc.R;

import unnamed.AddFriendsAvatarClick;
import unnamed.AddFriendsFirstItemClick;
import unnamed.AddFriendsRelationClick;
import unnamed.AddFriendsSecondItemClick;
import unnamed.AddFriendsThirdItemClick;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class AddFriendsView_
        extends AddFriendsView
        implements OnViewChangedListener
{


    /**
     * Keeps inflate, binding and registerPicItems to a single run, so picItems is not filled
     * twice.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public AddFriendsView_(Context context) {
        super(context);
        initDependencies();
    }

    public AddFriendsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    public AddFriendsView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDependencies();
    }



    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_add_friends, this);
            // Binding happens here, after the layout's children have been added to this view.
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initDependencies() {
        // The previous notifier is restored so this view registers only on its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    public static AddFriendsView build(Context context) {
        AddFriendsView_ instance = new AddFriendsView_(context);
        // A view built in code gets no onFinishInflate call from an inflater, so build() calls it
        // directly.
        instance.onFinishInflate();
        return instance;
    }


    @Override
    public void onViewChanged(HasViews finder) {
        shareNumView = (TextView) finder.findViewById(R.id.share_num);
        relationIcon = (ImageView) finder.findViewById(R.id.relation_icon);
        avatarView = (AvatarView) finder.findViewById(R.id.avatar);
        firstItem = (AddFriendsPicItemView) finder.findViewById(R.id.first_item);
        praiseNumView = (TextView) finder.findViewById(R.id.praise_num);
        secondItem = (AddFriendsPicItemView) finder.findViewById(R.id.second_item);
        nameView = (TextView) finder.findViewById(R.id.user_name);
        thirdItem = (AddFriendsPicItemView) finder.findViewById(R.id.third_item);
        // Ids missing from the layout are skipped, so those views get no click listener.
        if (avatarView != null) {
            avatarView.setOnClickListener(new AddFriendsAvatarClick(this));
        }
        if (firstItem != null) {
            firstItem.setOnClickListener(new AddFriendsFirstItemClick(this));
        }
        if (secondItem != null) {
            secondItem.setOnClickListener(new AddFriendsSecondItemClick(this));
        }
        if (thirdItem != null) {
            thirdItem.setOnClickListener(new AddFriendsThirdItemClick(this));
        }
        if (relationIcon != null) {
            relationIcon.setOnClickListener(new AddFriendsRelationClick(this));
        }
        // Called last because it adds the just-bound tile fields to picItems.
        registerPicItems();
    }

}
