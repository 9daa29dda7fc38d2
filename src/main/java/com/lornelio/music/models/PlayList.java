/*
 * A playlist model filled from JSON by the playlist adapter and passed between Android components
 * as a Parcelable. The Parcel constructor reads fields back in exactly the order writeToParcel
 * writes them.
 */
package com.lornelio.music.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PlayListCreator;

public class PlayList implements Parcelable {
    public long id;
    public String title;
    public long uid;
    public String photoUrl;
    public long playTimes;
    public String description;
    public boolean isCollected;
    public String addTime;
    public String shareUrl;

    /**
     * Android finds this static field by the name CREATOR when it rebuilds a PlayList from a
     * Parcel.
     */
    public static final Creator<PlayList> CREATOR = new PlayListCreator();

    public PlayList() {

    }

    /**
     * The reads must match writeToParcel type by type and in order: three strings, then title,
     * three longs, shareUrl, and a byte. Moving one line on either side silently shifts every
     * later value.
     */
    public PlayList(Parcel in) {
        description = in.readString();
        photoUrl = in.readString();
        addTime = in.readString();
        title = in.readString();
        playTimes = in.readLong();
        uid = in.readLong();
        id =  in.readLong();
        shareUrl = in.readString();
        // The boolean travels as a single byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        isCollected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(description);
        out.writeString(photoUrl);
        out.writeString(addTime);
        out.writeString(title);
        out.writeLong(playTimes);
        out.writeLong(uid);
        out.writeLong(id);
        out.writeString(shareUrl);
        out.writeByte((byte) (isCollected ? 1 : 0));
    }
}
