/*
 * Parcelable.Creator for ShareInfo.ShareSong: createFromParcel hands the parcel to the nested
 * class's parcel constructor, which reads values back in write order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornelio.music.models.ShareInfo;

/**
 * Rebuilds a ShareInfo.ShareSong from a parcel and sizes arrays for parcelable array reads.
 */
public final class ShareSongCreator implements Parcelable.Creator<ShareInfo.ShareSong> {
    @Override
    public ShareInfo.ShareSong createFromParcel(Parcel in) {
        return new ShareInfo.ShareSong(in);
    }

    @Override
    public ShareInfo.ShareSong[] newArray(int size) {
        // The new array holds only nulls.
        return new ShareInfo.ShareSong[size];
    }
}
