package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;

final class OpenLinkedPageRunnable implements Runnable
{
    private LinkedBookDownloadRunnable holder;
    private final int bookId;
    private final String text;

    OpenLinkedPageRunnable(LinkedBookDownloadRunnable holder, int bookId, String text)
    {
        this.holder = holder;
        this.bookId = bookId;
        this.text = text;
    }

    @Override
    public final void run()
    {
        // Opens, on holder's page, the page id that LibraryDatabase finds for the text within this
        // book.
        BookPage.openPage(holder.page, bookId, LibraryDatabase.findPageId(text, bookId));
    }
}
