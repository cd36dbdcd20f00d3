package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;

/**
 * LinkedBookDownloadRunnable posts this after a download that passes the check, or to open the
 * local copy.
 */
final class OpenLinkedPageRunnable implements Runnable
{
    /**
     * Only its page field is read.
     */
    private LinkedBookDownloadRunnable downloadRunnable;
    private final int bookId;
    private final String pageReference;

    OpenLinkedPageRunnable(LinkedBookDownloadRunnable downloadRunnable, int bookId, String pageReference)
    {
        this.downloadRunnable = downloadRunnable;
        this.bookId = bookId;
        this.pageReference = pageReference;
    }

    @Override
    public final void run()
    {
        // Opens, on the download's page, the page id that LibraryDatabase finds for the page
        // reference within this book.
        BookPage.openPage(downloadRunnable.page, bookId, LibraryDatabase.findPageId(pageReference, bookId));
    }
}
