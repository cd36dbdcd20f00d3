/*
 * A clickable text span that, when tapped, passes its stored link and the owning book page to
 * BookPage.handleBookLink.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;

public final class BookPageLinkSpan extends ClickableSpan {
    /**
     * The link is final, so each span points to one target.
     */
    private final String link;
    private BookPage page;

    public BookPageLinkSpan(BookPage page, String url) {
        super();
        this.page = page;
        this.link = url;
    }

    @Override
    public final void onClick(View widget) {
        BookPage.handleBookLink(this.page, this.link);
    }
}
