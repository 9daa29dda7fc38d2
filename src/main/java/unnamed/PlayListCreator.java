/*
 * Parcelable creator for PlayList: each parcel is read by PlayList's parcel constructor, and
 * arrays are created at the requested size with every entry null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornelio.music.models.PlayList;

/**
 * Rebuilds a PlayList from a parcel and sizes arrays for parcelable array reads.
 */
public final class PlayListCreator implements Parcelable.Creator<PlayList> {
    @Override
    public PlayList createFromParcel(Parcel in) {
        return new PlayList(in);
    }

    @Override
    public PlayList[] newArray(int size) {
        return new PlayList[size];
    }
}
