package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Restores ParceledState from a parcel and sizes arrays for the framework.
 */
final class ParcelCreatorB implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new ParceledState(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ParceledState[size];
	}
}
