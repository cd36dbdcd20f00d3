/*
 * Shows text on one line and in upper case, using the locale from the Context's configuration.
 */
package unnamed;

import android.content.Context;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformationMethod extends SingleLineTransformationMethod {
  private Locale locale;

  public AllCapsTransformationMethod(Context context) {
    // The locale is read once here, so this instance does not follow a later configuration change.
    this.locale = context.getResources().getConfiguration().locale;
  }

  @Override
  public final CharSequence getTransformation(CharSequence source, View view) {
    CharSequence transformed = super.getTransformation(source, view);
    // A null from the superclass stays null rather than failing on toString.
    return transformed != null ? transformed.toString().toUpperCase(locale) : null;
  }
}
