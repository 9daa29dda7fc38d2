/*
 * Parcelable.Creator for ShareInfo: createFromParcel hands the parcel to ShareInfo's parcel
 * constructor, which reads values back in write order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornelio.music.models.ShareInfo;

/**
 * Rebuilds a ShareInfo from a parcel and sizes arrays for parcelable array reads.
 */
public final class ShareInfoCreator implements Parcelable.Creator<ShareInfo> {
    @Override
    public ShareInfo createFromParcel(Parcel in) {
        return new ShareInfo(in);
    }

    @Override
    public ShareInfo[] newArray(int size) {
        // The new array holds only nulls.
        return new ShareInfo[size];
    }
}
