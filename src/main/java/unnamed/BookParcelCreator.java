package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;

/**
 * Restores drawer state from a parcel; both methods must build the same SavedState type so arrays
 * match.
 */
public final class BookParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        return new DrawerLayout.SavedState(parcel);
    }

    @Override
    public final Object[] newArray(int i) {

        return new DrawerLayout.SavedState[i];
    }
}
