package unnamed;

import android.os.Build;
import android.os.Bundle;

import java.util.List;

/**
 * Picks one factory per process in the static block, by API level: 19 and up, 16 to 18, or lower.
 */
public class DelegateHolder {

	private static Factory factory;
	
	static {
		if (Build.VERSION.SDK_INT >= 19)
			factory = new Api19Impl();			
		else if (Build.VERSION.SDK_INT >= 16)
			factory = new Api16Impl();
		else
			factory = new BaseImpl();
	}

	public DelegateHolder()
	{	
		// On API levels below 16 the delegate is null.
		this.delegate = factory.create(this);
	}
	
	private final Object delegate;
	  
	public DelegateHolder(Object delegate)
	{
		this.delegate = delegate;
	}
	
	public Object getDelegate()
	{
		return delegate;
	}
	
	/**
	 * The base versions do nothing and return false or null.
	 */
	public boolean performAction(int id, int action, Bundle arguments)
	{
		return false;
	}
	
	public List<ItemInfo> search(String text, int searchFor)
	{
		return null;
	}
	
	public ItemInfo getItem(int id)
	{
		return null;
	}

	
	static interface Factory
	{
		Object create(DelegateHolder holder);
	}	
	
	static class BaseImpl implements Factory
	{
		@Override
		public Object create(DelegateHolder holder)
		{
			return null;
		}
	}
	
	static class Api16Impl extends BaseImpl
	{
		@Override
		public Object create(DelegateHolder holder)
		{
			return CallbackWrapper.wrap(new CallbackAdapterA(this, holder));
		}
	}	
	
	static class Api19Impl extends BaseImpl
	{
		@Override
		public Object create(DelegateHolder holder)
		{
			return ActivityCompatHelper.create(new CallbackAdapterB(this, holder));
		}
	}	
}
