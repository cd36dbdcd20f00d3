/*
 * Handles a click on the CopyToSD preference by gathering candidate storage roots, first the part
 * of the default books path before the library folder, then each mounted volume not already
 * listed. If Settings reports no copy available (zero), the preference is blanked and disabled;
 * otherwise a storage choice dialog is shown for the project folder with those roots.
 */
package unnamed;

import android.preference.Preference;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Settings;

public final class CopyToSdClickListener
  implements Preference.OnPreferenceClickListener
{
  private Settings settings;

  public final boolean onPreferenceClick(Preference preference)
  {
    Settings.setCopyToSDPreference(this.settings, this.settings.findPreference("CopyToSD"));
    ArrayList<String> paths = new ArrayList<String>();
    String booksPath = StorageUtils.getDefaultBooksPath();
    // The default path must contain this segment; otherwise indexOf gives -1 and substring throws.
    // For "/sdcard/Kanz alHaqaeqLibrary/Books/" the root is "/sdcard/".
    int booksIndex = booksPath.indexOf("Kanz alHaqaeqLibrary/Books/");
    String rootPath = booksPath.substring(0, booksIndex);
    paths.add(rootPath);
    ArrayList<String> volumes = StorageUtils.getMountedVolumes();
    for (int j = 0; j < volumes.size(); j++)
    {
      String volume = volumes.get(j);
      if (!paths.contains(volume))
        paths.add(volume);
    }
    if (Settings.getCopyAvailable(this.settings) == 0)
    {
      Settings.getCopyToSDPreference(this.settings).setTitle("");
      Settings.getCopyToSDPreference(this.settings).setSelectable(false);
      Settings.getCopyToSDPreference(this.settings).setEnabled(false);
    }
    else
    {
      StorageUtils.showStorageChoiceDialog(this.settings, Settings.getProjectFolderPath(this.settings), paths);
    }
    // Returning false reports the click as not handled by this listener.
    return false;
  }

  public CopyToSdClickListener(Settings settings)
  {
    this.settings = settings;
  }
}
