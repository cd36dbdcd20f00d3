package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;

final class BookOpenFallbackRunnable implements Runnable
{
    private BookDownloadRunnable2 holder;
    private final int bookId;
    private final String text;

    BookOpenFallbackRunnable(BookDownloadRunnable2 holder, int bookId, String text)
    {
        this.holder = holder;
        this.bookId = bookId;
        this.text = text;
    }

    @Override
    public final void run()
    {
        // Opens, on holder's page, the page id that BookDatabase2 finds for the text within this
        // book.
        BookPage.openPage(holder.page, bookId, BookDatabase2.findPageId(text, bookId));
    }
}
