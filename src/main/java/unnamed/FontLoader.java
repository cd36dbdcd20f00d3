/*
 * Creates the bundled Arabic font from assets on the first call and returns that same cached
 * Typeface afterwards, ignoring any later AssetManager argument.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public final class FontLoader
{
  private static Typeface cachedTypeface = null;
  private static String[] fontFiles = { "AdobeArabic_Regular.otf" };

  public static Typeface loadFont(AssetManager assetManager)
  {
    if (cachedTypeface == null) cachedTypeface = Typeface.createFromAsset(assetManager, "fonts/" + fontFiles[0]);
    return cachedTypeface;
  }
}
