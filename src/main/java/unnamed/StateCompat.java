/*
 * Holds one accessibility record and forwards scroll-state setters to a StateImpl picked once by
 * SDK level. On API 14 and up, each setter calls the matching AccessibilityRecordCompat method.
 * The 15 and 16 subclasses add nothing, so they behave exactly like the 14 version. Equality and
 * hash code depend only on the wrapped record.
 */
package unnamed;

import android.os.Build;

/**
 * Wraps an accessibility record from AccessibilityRecordCompat.obtain on API 14 and up. Below
 * that, the target is null and every setter does nothing.
 */
public class StateCompat {
	/**
	 * May be null. hashCode and equals both treat two null targets as equal.
	 */
	private final Object target;

	/**
	 * Accepts any object, including null, unlike create, which always asks impl for a new record.
	 */
	public StateCompat(Object target){
		this.target = target;
	}

	public static StateCompat create(){
		return new StateCompat(impl.obtain());
	}

	public void setScrollable(boolean scrollable){
		impl.setScrollable(target, scrollable);
	}

	public void setItemCount(int itemCount){
		impl.setItemCount(target, itemCount);
	}

	public void setFromIndex(int fromIndex){
		impl.setFromIndex(target, fromIndex);
	}

	public void setToIndex(int toIndex){
		impl.setToIndex(target, toIndex);
	}

	@Override
	public int hashCode(){
		// A null target hashes to 0, which matches equals treating two null targets as equal.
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
		// Uses an exact class match, so a subclass instance never equals a StateCompat even when
		// the targets match.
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

	/**
	 * Shared by all instances and assigned only in the static block below.
	 */
	private static StateImpl impl;

	static{
		// Levels are tested from newest down, so SDK 15 fails the JELLY_BEAN test and gets
		// ApiLevel15Impl, while SDK 13 falls through to BaseImpl.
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
		Object obtain();

		void setFromIndex(Object target, int fromIndex);

		void setScrollable(Object target, boolean scrollable);

		void setItemCount(Object target, int itemCount);

		void setToIndex(Object target, int toIndex);
	}

	static class BaseImpl implements StateImpl{

		@Override
		public Object obtain(){
			return null;
		}

		@Override
		public void setFromIndex(Object target, int fromIndex){
			// Do nothing.
		}

		@Override
		public void setScrollable(Object target, boolean scrollable){
			// Do nothing.
		}

		@Override
		public void setItemCount(Object target, int itemCount){
			// Do nothing.
		}

		@Override
		public void setToIndex(Object target, int toIndex){
			// Do nothing.
		}
	}

	static class ApiLevel14Impl extends BaseImpl{

		@Override
		public Object obtain(){
			return AccessibilityRecordCompat.obtain();
		}

		@Override
		public void setFromIndex(Object target, int fromIndex){
			AccessibilityRecordCompat.setFromIndex(target, fromIndex);
		}

		@Override
		public void setScrollable(Object target, boolean scrollable){
			AccessibilityRecordCompat.setScrollable(target, scrollable);
		}

		@Override
		public void setItemCount(Object target, int itemCount){
			AccessibilityRecordCompat.setItemCount(target, itemCount);
		}

		@Override
		public void setToIndex(Object target, int toIndex){
			AccessibilityRecordCompat.setToIndex(target, toIndex);
		}

	}

	/**
	 * Has no overrides, so every call resolves to ApiLevel14Impl.
	 */
	static class ApiLevel15Impl extends ApiLevel14Impl{

	}

	static class ApiLevel16Impl extends ApiLevel15Impl{

	}
}
