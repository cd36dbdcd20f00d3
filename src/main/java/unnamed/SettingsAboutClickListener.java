/*
 * Preference click listener that opens the help screen from Settings.
 */
package unnamed;

import android.preference.Preference;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Settings;

public final class SettingsAboutClickListener
  implements Preference.OnPreferenceClickListener
{
  private Settings settings;

  public final boolean onPreferenceClick(Preference preference)
  {
    Settings.openHelp(this.settings);
    // Returning false reports the click as not handled by this listener.
    return false;
  }

  public SettingsAboutClickListener(Settings settings)
  {
    this.settings = settings;
  }
}
