/*
 * Handles a pick in the language dialog: it turns the picked item into a language code, applies it
 * as the app locale, saves it under "AppLang", relabels the library button, then shows a pending
 * storage choice or starts loading.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Button;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {
	
	private braneTorBooks books;
	public LanguageSelectListener(braneTorBooks books) {
		this.books = books;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// Dialog items count from zero, so the first item (id 0) gives code "1".
		int langIndex = id + 1;

		String langCode = Integer.toString(langIndex);
		LibraryDatabase.setAppLocale(langCode, braneTorBooks.getContext(books));
		SharedPreferences settings = braneTorBooks.getPreferences(books);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("AppLang", langCode);
		editor.commit();
		dialog.cancel();

		Button libraryButton = (Button) books.findViewById(R.id.imgBtnDownBook);
		libraryButton.setText(R.string.Library);

		// When a pair of paths is pending, the storage choice is shown for that pair instead of
		// starting the loading task.
		if (books.pendingPaths != null) {
			books.showStorageChoiceDialog(books.pendingPaths.first,
					books.pendingPaths.second);
		} else {
			braneTorBooks.startLoadingTask(books);
		}

	}
}
