package unnamed;

import android.os.Parcel;
import android.support.v4.view.ViewPager;

/**
 * Rebuilds ViewPager saved state and passes the class loader along for nested parcelables.
 */
public final class ViewPagerSavedStateCreator
  implements ParcelableCreatorCompat
{
  @Override
  public final Object createFromParcel(Parcel parcel, ClassLoader loader)
  {
    return new ViewPager.SavedState(parcel, loader);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new ViewPager.SavedState[size];
  }
}
