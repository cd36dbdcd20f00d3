/*
 * Click listener that opens the about dialog for the SubBookList activity, reached through
 * SubBookList.getSelf.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;

public final class SubBookListAboutClickListener
  implements View.OnClickListener
{
  private SubBookList subBookList;

  public SubBookListAboutClickListener(SubBookList list)
  {
    this.subBookList = list;
  }

  @Override
  public final void onClick(View view)
  {
    LibraryDatabase.showAboutDialog(SubBookList.getSelf(this.subBookList));
  }
}
