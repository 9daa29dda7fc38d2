/*
 * Avatar image with a verified badge. The view fields are bound by AvatarView_.
 * setData(UserProfile) picks an image URL and passes it, with the verified flag, to setData(Uri,
 * boolean).
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.UserProfile;

/**
 * 用户头像,显示是否是加V用户
 */
public class AvatarView extends RelativeLayout {

    protected ImageView verifiedIcon;
    protected RemoteDraweeView avatarImage;


    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context) {
        super(context);
    }

    public void setData(UserProfile user){
        // Prefers avatar, then avatar70. If both are null, only the badge is updated and the image
        // is left as it was.
        if(user.avatar!=null){
            setData(Uri.parse(user.avatar),user.verified);
        }else if(user.avatar70!=null){
            setData(Uri.parse(user.avatar70),user.verified);
        }else{
            verifiedIcon.setVisibility(user.verified ? VISIBLE : GONE);
        }
    }

    public void setData(Uri uri, boolean isVerified) {
        avatarImage.setUri(uri);
        verifiedIcon.setVisibility(isVerified ? VISIBLE : GONE);
    }
}
