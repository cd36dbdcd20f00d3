package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Restores SavedState from a parcel and sizes arrays for the framework.
 */
final class ParcelCreatorA implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new SavedState(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SavedState[size];
	}
}
