package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device values for BookRequestTask, which calls these methods through ClassResolver.
 */
public final class ľ {
	// The device hash is both the key and the code.
	public static DeviceCredential ˋ(Context context) {
		String hash = LibraryDatabase.getDeviceHash(context);
		return new DeviceCredential(hash, hash);
	}

	/**
	 * Returns the running platform's API level.
	 */
	public static int ˊ() {
		return Build.VERSION.SDK_INT;
	}

	// Falls back to the device hash when ANDROID_ID is not available.
	public static String ˊ(Context context) {
		// ANDROID_ID is read through the app's ContentResolver on every call; nothing is cached.
		String udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return udid != null ? udid : LibraryDatabase.getDeviceHash(context);
	}
}
