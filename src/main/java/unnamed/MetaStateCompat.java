package unnamed;

import android.os.Build;

public class MetaStateCompat
{
	interface MetaStateImpl
	{
		public int clearFlag(int meta, int flags);
	}

	static class MetaStateImplBase implements MetaStateCompat.MetaStateImpl
	{
		@Override
		public int clearFlag(int meta, int flags)
		{
			// Ignores flags and always clears the single bit 0x00800000 from meta.
			return meta & 0xFF7FFFFF;
		}
	}

	static class MetaStateImplApi17 implements MetaStateCompat.MetaStateImpl
	{
		@Override
		public int clearFlag(int meta, int flags)
		{
			return MetaStateCompatApi17.clearFlag(meta, flags);
		}
	}

	static MetaStateCompat.MetaStateImpl impl = null;

	static
	{
		// Chosen once at class load by SDK level; API 17 and later delegate to
		// MetaStateCompatApi17.
		if (Build.VERSION.SDK_INT >= 17)
			MetaStateCompat.impl = new MetaStateCompat.MetaStateImplApi17();
		else
			MetaStateCompat.impl = new MetaStateCompat.MetaStateImplBase();
	}

	public static int clearFlag(int meta, int flags)
	{
		return impl.clearFlag(meta, flags);
	}
}
