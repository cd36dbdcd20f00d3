/*
 * Dialog button listener that closes the braneTorBooks activity, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
   public FinishOnClickListener(braneTorBooks books) {
      this.books = books;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The which argument is ignored, so any button this listener is attached to finishes the
      // activity.
      this.books.finish();
   }

   private braneTorBooks books;
}
