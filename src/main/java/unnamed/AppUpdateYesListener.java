/*
 * Handles the Yes press of the update dialog. It rebuilds a link from the packed payload, picks
 * the block by the AppLang preference, and opens the link with an ACTION_VIEW intent started from
 * the context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

/*
 * On "Yes" button listener
 */
final class AppUpdateYesListener implements DialogInterface.OnClickListener{
	// Encoded link data
	private static final byte[] payload = {60, -34, -58, -73, 13, 1, -3, -53, -10, 1, 59, 11, -10, 2, -7, -50, 66, 4, -10,
			-55, 55, 10, -62, 19, 48, 1, 4, -67, 29, 23, 14, 13, -26, 3, 12, -35, 26, 17, -15, 5, 13, -36, 30, -6, 17,
			-16, 18, 8, 13, 1, -3, -53, -10, 1, 59, 11, -10, 2, -7, -50, 66, 4, -10, -55, 56, -4, -49, 19, 48, 1, 4,
			-67, 29, 23, 14, 13, -26, 3, 12, -35, 26, 17, -15, 5, 13, -36, 30, -6, 17, -16, 18, 8, 13, 1, -3, -53, -10,
			1, 59, 11, -10, 2, -7, -50, 66, 4, -10, -55, 51, 18, -66, 19, 48, 1, 4, -67, 29, 23, 14, 13, -26, 3, 12,
			-35, 26, 17, -15, 5, 13, -36, 30, -6, 17, -16, 18, 8};
	private final Context context;
	private AppUpdateDialogTask task;
	
	AppUpdateYesListener(final AppUpdateDialogTask a, final Context c) {
		task = a;
		context = c;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		
		final int base = payload[5] - 1;
		String iURL = decodeString(base, base, base);
		
		final SharedPreferences   settings = PreferenceManager.getDefaultSharedPreferences(context);
		// AppLang is stored as a string, and an absent value counts as 1. A non-numeric value
		// makes parseInt throw NumberFormatException.
		final int LangIndex = Integer.parseInt(settings.getString("AppLang", "1"));
		
	    // Values other than 1 and 2 keep the default link decoded above.
	    if (LangIndex == 1)
	    	iURL = decodeString(base, payload[13], payload[13] - 2);
	    else if (LangIndex == 2)
	    	iURL = decodeString(base, payload[5], payload[5] - 1);
	    
		// Intent setting
		final Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse(iURL));

		((Activity) context).startActivity(browserIntent);
	}
	
	// Builds the link from one 44-byte block of the payload, each byte being a delta to the previous character
	private static String decodeString(int start, int block, int extraLength) {
		// Each block spans 44 bytes after a 4-byte offset, so block 1 starts reading at index 48.
		int index = block * 44 + 4;
		int pos = -1;
		// With extraLength 0 the link has 45 characters, and each extra unit adds two.
		final int length = extraLength * 2 + 45;
		int current = start * 3 + 104;
		final byte[] source = payload;
		final byte[] result = new byte[length];
		final int last = length - 1;
		while (true) {
			pos++;
			result[pos] = (byte) current;
			if (pos == last) {
				// The String(byte[], int) constructor uses 0 as the high byte, so each byte
				// becomes one char from 0 to 255.
				return new String(result, 0);
			}
			final byte delta = source[index];
			index++;
			// Each stored delta is one more than the real step, so a byte of 1 repeats the
			// previous character.
			current = delta + current - 1;
		}
	}
}
