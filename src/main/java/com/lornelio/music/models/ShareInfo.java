/*
 * A share payload. Its four string fields come from JSON keys through @SerializedName, and its
 * channel, action and optional song details are set on the object itself. It travels as a
 * Parcelable, with each enum written as its ordinal or as -1 for null. getShareType uses the
 * channel and action to choose between a link share and a QR-code share.
 */
package com.lornelio.music.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import unnamed.ShareInfoCreator;
import unnamed.ShareSongCreator;

/**
 * 分享信息
 */

public class ShareInfo implements Parcelable{

    @SerializedName(value = "url")
    public String shareUrl;

    @SerializedName(value = "text")
    public String shareTitle;

    @SerializedName(value = "photo")
    public String sharePhotoUrl;

    @SerializedName(value = "description")
    public String shareDescription;

    public ShareChannel shareChannel;

    public ShareAction shareAction;

    public ShareSong shareSong;

    public static final Creator<ShareInfo> CREATOR = new ShareInfoCreator();

    public enum ShareChannel {
        weibo,

        wechat,

        wechat_moment
    }

    public enum ShareType {
        qrcode,

        link
    }

    public enum ShareAction {
        pubSong,

        viewSong,

        invite,

        playList
    }

    public ShareInfo() {

    }

    public ShareInfo(Parcel in) {
        shareUrl = in.readString();
        shareTitle = in.readString();
        sharePhotoUrl = in.readString();
        shareDescription = in.readString();

        int shareChannelIndex = in.readInt();
        // -1 decodes to null, and any other value indexes values(). This makes the order of the
        // enum constants part of the parcel format: reordering them changes what data already
        // written in a parcel decodes to.
        shareChannel = shareChannelIndex == -1 ? null : ShareChannel.values()[shareChannelIndex];

        int shareActionIndex = in.readInt();
        shareAction = shareActionIndex == -1 ? null : ShareAction.values()[shareActionIndex];

        // writeParcelable stores the class name with the content, and a null ShareSong round-trips
        // as null.
        shareSong = in.readParcelable(ShareSong.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(shareUrl);
        out.writeString(shareTitle);
        out.writeString(sharePhotoUrl);
        out.writeString(shareDescription);

        out.writeInt(shareChannel == null ? -1 : shareChannel.ordinal());
        out.writeInt(shareAction == null ? -1 : shareAction.ordinal());
        out.writeParcelable(shareSong, flags);
    }

    /**
     * The channel must be non-null, because switching on a null enum throws NullPointerException.
     * Only wechat_moment with an action other than playList gives qrcode. For example,
     * wechat_moment with viewSong gives qrcode, wechat_moment with playList gives link, and weibo
     * with pubSong gives link.
     */
    public static ShareType getShareType(ShareInfo shareInfo) {
        ShareType shareType = ShareType.link;

        switch (shareInfo.shareChannel) {
            case wechat_moment:
                shareType = shareInfo.shareAction == ShareAction.playList ? ShareType.link : ShareType.qrcode;

                break;

            case wechat:
                shareType = ShareType.link;

                break;

            case weibo:
                shareType = ShareType.link;

                break;

            default:
                shareType = ShareType.link;
        }

        return shareType;
    }

    /**
     * Song name and singer, nested inside a ShareInfo and parceled with it.
     */
    public static class ShareSong implements Parcelable {
        public String songName;

        public String singer;

        public static final Creator<ShareSong> CREATOR = new ShareSongCreator();

        public ShareSong() {

        }

        /**
         * The order must match writeToParcel: songName first, then singer.
         */
        public ShareSong(Parcel in) {
            songName = in.readString();
            singer = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(songName);
            out.writeString(singer);
        }
    }
}
