/*
 * Holds the data for a song that is about to be published, and passes it between Android
 * components as a Parcelable. The no-arg constructor gives content the value "" and duration the
 * value 30. The Parcel carries seven values (content, duration, photoUrl, startTime, identify,
 * uid, path), and the Parcel constructor reads them in the same order writeToParcel writes them.
 */
package com.lornelio.music.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PublishSongCreator;

public class PublishSong implements Parcelable {

    public String content;

    public int duration;

    public String photoUrl;

    public String startTime;

    public String singer;

    public String songName;

    public String identify;

    public long uid;

    public String path;

    public static final Creator<PublishSong> CREATOR = new PublishSongCreator();

    /**
     * These defaults apply only to instances created directly. The Parcel constructor overwrites
     * both fields.
     */
    public PublishSong() {
        content = "";
        duration = 30;
    }

    /**
     * The reads must follow writeToParcel's order exactly: string, int, string, string, string,
     * long, string.
     */
    public PublishSong(Parcel in) {
        content = in.readString();
        duration  = in.readInt();
        photoUrl = in.readString();
        startTime = in.readString();

        identify = in.readString();
        uid = in.readLong();

        path = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(content);
        out.writeInt(duration);
        out.writeString(photoUrl);
        out.writeString(startTime);
        out.writeString(identify);
        out.writeLong(uid);
        out.writeString(path);
    }
}
