/*
 * Parcelable.Creator for Song: createFromParcel hands the parcel to Song's parcel constructor,
 * which reads values back in write order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornelio.music.models.Song;

/**
 * Rebuilds a Song from a parcel and sizes arrays for parcelable array reads.
 */
public final class SongCreator implements Parcelable.Creator<Song> {
    @Override
    public Song createFromParcel(Parcel in) {
        return new Song(in);
    }

    @Override
    public Song[] newArray(int size) {
        // The new array holds only nulls.
        return new Song[size];
    }
}
