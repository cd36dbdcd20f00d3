package unnamed;

import android.os.Build;

/**
 * Wraps an accessibility record from AccessibilityRecordCompat.obtain on API 14 and up. Below
 * that, the target is null and every setter does nothing.
 */
public class StateCompat {
	private final Object target;

	public StateCompat(Object target){
		this.target = target;
	}

	public static StateCompat create(){
		return new StateCompat(impl.createObject());
	}

	/**
	 * Setter names map to record fields: setBoolean sets scrollable, setPrimaryIndex sets
	 * fromIndex, setSecondaryIndex sets itemCount and setTertiaryIndex sets toIndex.
	 */
	public void setBoolean(boolean scrollable){
		impl.setBoolean(target, scrollable);
	}

	public void setSecondaryIndex(int itemCount){
		impl.setSecondaryIndex(target, itemCount);
	}

	public void setPrimaryIndex(int fromIndex){
		impl.setPrimaryIndex(target, fromIndex);
	}

	public void setTertiaryIndex(int toIndex){
		impl.setTertiaryIndex(target, toIndex);
	}

	@Override
	public int hashCode(){
		// Equality and hash follow the wrapped record, so two instances below API 14 are equal
		// because both targets are null.
		return target == null ? 0 : target.hashCode();
	}

	@SuppressWarnings("RedundantIfStatement")
	@Override
	public boolean equals(Object obj){
		if(this == obj){
			return true;
		}
		if(obj == null){
			return false;
		}
		if(getClass() != obj.getClass()){
			return false;
		}
		StateCompat other = (StateCompat)obj;
		if(target == null){
			if(other.target != null){
				return false;
			}
		}else if( !target.equals(other.target)){
			return false;
		}
		return true;
	}

	private static StateImpl impl;

	static{
		// Chosen once at class load. The API 15 and 16 variants add nothing, so every level from
		// 14 up behaves the same.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			impl = new ApiLevel16Impl();
		}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
			impl = new ApiLevel15Impl();
		}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			impl = new ApiLevel14Impl();
		}else{
			impl = new BaseImpl();
		}
	}

	interface StateImpl{
		Object createObject();

		void setPrimaryIndex(Object target, int fromIndex);

		void setBoolean(Object target, boolean scrollable);

		void setSecondaryIndex(Object target, int itemCount);

		void setTertiaryIndex(Object target, int toIndex);
	}

	static class BaseImpl implements StateImpl{

		@Override
		public Object createObject(){
			return null;
		}

		@Override
		public void setPrimaryIndex(Object target, int fromIndex){
			// Do nothing.
		}

		@Override
		public void setBoolean(Object target, boolean scrollable){
			// Do nothing.
		}

		@Override
		public void setSecondaryIndex(Object target, int itemCount){
			// Do nothing.
		}

		@Override
		public void setTertiaryIndex(Object target, int toIndex){
			// Do nothing.
		}
	}

	static class ApiLevel14Impl extends BaseImpl{

		@Override
		public Object createObject(){
			return AccessibilityRecordCompat.obtain();
		}

		@Override
		public void setPrimaryIndex(Object target, int fromIndex){
			AccessibilityRecordCompat.setFromIndex2(target, fromIndex);
		}

		@Override
		public void setBoolean(Object target, boolean scrollable){
			AccessibilityRecordCompat.setScrollable2(target, scrollable);
		}

		@Override
		public void setSecondaryIndex(Object target, int itemCount){
			AccessibilityRecordCompat.setItemCount2(target, itemCount);
		}

		@Override
		public void setTertiaryIndex(Object target, int toIndex){
			AccessibilityRecordCompat.setToIndex2(target, toIndex);
		}

	}

	static class ApiLevel15Impl extends ApiLevel14Impl{

	}

	static class ApiLevel16Impl extends ApiLevel15Impl{

	}
}
