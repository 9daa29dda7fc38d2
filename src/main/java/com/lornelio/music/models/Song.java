/*
 * Song model. Its server fields are filled from JSON, and it also holds client-side playback
 * state: play status, progress, duration and cache directory. It travels as a Parcelable through a
 * long fixed-order sequence of writes, mirrored read for read by the Parcel constructor, with
 * enums written as ordinals and -1 for null. The @SerializedName keys match the keys the song
 * adapter switches on by hand.
 */
package com.lornelio.music.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import unnamed.SongCreator;
import unnamed.TopicItem;
import unnamed.UserProfile;

/**
 * 歌曲信息
 */

public class Song implements Parcelable{
    @SerializedName(value = "id")
    public long id;

    @SerializedName(value = "sid")
    public long songId;

    @SerializedName(value = "content")
    public String content;

    @SerializedName(value = "stream")
    public String songUrl;

    @SerializedName(value = "origin_stream")
    public String originSongUrl;

    @SerializedName(value = "add_time")
    public long addTime;

    @SerializedName(value = "is_liked")
    public boolean isLiked;

    @SerializedName(value = "is_collected")
    public boolean isCollected;

    @SerializedName(value = "liked_num")
    public int likeNum;

    @SerializedName(value = "collected_num")
    public int collectNum;

    @SerializedName(value = "commented_num")
    public int commentNum;

    @SerializedName(value = "identify")
    public String identify;

    @SerializedName(value = "name")
    public String songName;

    @SerializedName(value = "photo")
    public String photoUrl;

    @SerializedName(value = "big_photo")
    public String bigPhotoUrl;

    @SerializedName(value = "small_photo")
    public String thumbnailUrl;

    @SerializedName(value = "singer")
    public String singer;

    /**
     * Each share field holds the ShareInfo parsed from one platform key under share_info.
     */
    public ShareInfo weiboShareInfo;

    public ShareInfo wechatShareInfo;

    public ShareInfo wechatMomentShareInfo;

    public TopicItem topic;


    // 推荐标识
    public boolean isRecommend;

    // 用户信息
    public UserProfile user;

    // 播放状态信息
    public PlayStatus playStatus = PlayStatus.pause;
    // 当前播放总时间
    public float progress = 0;
    // 总播放时长
    public float duration = 0;

    public CacheType cacheDir = CacheType.normal;


    public static final Creator<Song> CREATOR = new SongCreator();

    /**
     * Each constant carries a string that equals its own identifier, for example publish carries
     * "publish".
     */
    public enum CacheType {
        normal("normal"),

        publish("publish"),

        collect("collect");

        public String name;

        CacheType(String name) {
            this.name = name;
        }
    }

    public enum PlayStatus {
        play,

        loading,

        pause
    }

    public Song() {

    }

    /**
     * Each read must pair with the write at the same position in writeToParcel. The last three
     * values (collectNum, bigPhotoUrl, thumbnailUrl) come after the enum and float fields, and
     * must stay there on both sides.
     */
    public Song(Parcel in) {
        songUrl = in.readString();
        photoUrl = in.readString();
        isLiked = in.readByte() != 0;
        id = in.readLong();
        songId = in.readLong();
        commentNum = in.readInt();
        content = in.readString();
        isCollected = in.readByte() != 0;
        likeNum = in.readInt();
        addTime = in.readLong();
        singer = in.readString();
        songName = in.readString();
        originSongUrl = in.readString();
        identify = in.readString();

        weiboShareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        wechatShareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        wechatMomentShareInfo = in.readParcelable(ShareInfo.class.getClassLoader());

        isRecommend = in.readByte() != 0;
        // The user travels by Java serialization, not as a Parcelable, so UserProfile and every
        // field it holds must be Serializable. The cast needs a UserProfile or null.
        user = (UserProfile) in.readSerializable();

        int playStatusIndex = in.readInt();
        // -1 restores null, and any other value indexes PlayStatus.values(). The same scheme is
        // used for cacheDir below, so the enum constant order is part of the parcel format.
        playStatus = playStatusIndex == -1 ? null : PlayStatus.values()[playStatusIndex];

        progress = in.readFloat();
        duration = in.readFloat();

        int cacheDirIndex = in.readInt();
        cacheDir = cacheDirIndex == -1 ? null : CacheType.values()[cacheDirIndex];

        collectNum = in.readInt();


        bigPhotoUrl = in.readString();
        thumbnailUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(songUrl);
        out.writeString(photoUrl);
        out.writeByte((byte) (isLiked ? 1 : 0));
        out.writeLong(id);
        out.writeLong(songId);
        out.writeInt(commentNum);
        out.writeString(content);
        out.writeByte((byte) (isCollected ? 1 : 0));
        out.writeInt(likeNum);
        out.writeLong(addTime);
        out.writeString(singer);
        out.writeString(songName);
        out.writeString(originSongUrl);
        out.writeString(identify);

        out.writeParcelable(weiboShareInfo, flags);
        out.writeParcelable(wechatShareInfo, flags);
        out.writeParcelable(wechatMomentShareInfo, flags);

        out.writeByte((byte) (isRecommend ? 1 : 0));
        // writeSerializable takes a Serializable, so this line compiles only because UserProfile
        // implements it.
        out.writeSerializable(user);

        out.writeInt(playStatus == null ? -1 : playStatus.ordinal());

        out.writeFloat(progress);
        out.writeFloat(duration);

        // This writes the ordinal, for example 2 for collect, or -1 when cacheDir is null.
        out.writeInt(cacheDir == null ? -1 : cacheDir.ordinal());

        out.writeInt(collectNum);

        out.writeString(bigPhotoUrl);
        out.writeString(thumbnailUrl);
    }
}
