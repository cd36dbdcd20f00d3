/*
 * Gives each subclass a fresh DataSetObservable and requires it to report its item count and id
 * stability.
 */
package unnamed;

import android.database.DataSetObservable;

public abstract class BaseObservableAdapter {
	public DataSetObservable dataSetObservable;
	public BaseObservableAdapter() {
		dataSetObservable = new DataSetObservable();
	}
	public abstract int getCount();
	public abstract boolean hasStableIds();
}
