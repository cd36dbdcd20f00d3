package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.SlidingPaneLayout;

/**
 * Rebuilds SlidingPaneLayout saved state from a parcel, with no class loader.
 */
public final class SavedStateCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return new SlidingPaneLayout.SavedState(parcel, null);
  }

  @Override
  public final Object[] newArray(int size)
  {
    // Array factory that Parcelable.Creator requires.
    return new SlidingPaneLayout.SavedState[size];
  }
}
