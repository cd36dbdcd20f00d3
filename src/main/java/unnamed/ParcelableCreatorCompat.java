/*
 * Builds objects from a parcel with a given class loader, and makes arrays of them.
 */
package unnamed;

import android.os.Parcel;

public interface ParcelableCreatorCompat<T> {
    T createFromParcel(Parcel parcel, ClassLoader classLoader);
    T[] newArray(int size);
}
