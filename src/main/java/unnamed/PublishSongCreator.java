/*
 * Parcelable.Creator for PublishSong: createFromParcel hands the parcel to PublishSong's own
 * parcel constructor, which must read values back in the order they were written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornelio.music.models.PublishSong;

/**
 * Rebuilds a PublishSong from a parcel and sizes arrays for parcelable array reads.
 */
public final class PublishSongCreator implements Parcelable.Creator<PublishSong> {
    @Override
    public PublishSong createFromParcel(Parcel in) {
        return new PublishSong(in);
    }

    @Override
    public PublishSong[] newArray(int size) {
        // The new array holds only nulls; the caller fills each slot.
        return new PublishSong[size];
    }
}
