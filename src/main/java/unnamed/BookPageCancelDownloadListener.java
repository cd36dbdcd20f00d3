/*
 * Dialog click handler on the book page that clears the shared BookFiles.isDownloadActive flag; it
 * does not touch the dialog or the stored page.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;

public final class BookPageCancelDownloadListener implements DialogInterface.OnClickListener {
    private BookPage page;

    public BookPageCancelDownloadListener(BookPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BookFiles.isDownloadActive = false;
    }
}
