/*
 * Rebuilds NavigationView.SavedState objects from a Parcel, passing a null class loader, and
 * allocates typed arrays of them for Parcelable unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;

public final class SavedStateCreator implements Parcelable.Creator<NavigationView.SavedState> {
    @Override
    public NavigationView.SavedState createFromParcel(Parcel in) {
        return new NavigationView.SavedState(in, null);
    }

    @Override
    public NavigationView.SavedState[] newArray(int size) {
        return new NavigationView.SavedState[size];
    }
}
