/*
 * Renders BookSearcher page loads into a BookPage. onStart shows the loading bar. onResult appends
 * each text line as aligned HTML, sets the footer as the footnote, hides the bar and refreshes the
 * page number, seek bar, navigation buttons, bookmark marker and title. onEnd clears the footnote
 * and hides the bar.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.Html;
import android.text.Layout.Alignment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView.BufferType;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage}*/
public final class BookPageLoadListener implements BookSearcher.PageLoadListener {
	
	private BookPage page;
	
	public BookPageLoadListener(BookPage page){
		this.page = page;
	}
	
	public BookPageLoadListener(){
	}
	
	/**
	 * Returns the app's versionCode from the package manager, or 0 when the lookup throws.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = pInfo.versionCode;
		} catch (Exception e) {
		}
		return versionCode;
	}
	
	@Override
	public final void onStart() {
		BookPage.getPageLoadingBar(page).setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void onEnd() {
		page.showFootnote(null);
		BookPage.getPageLoadingBar(page).setVisibility(View.INVISIBLE);
	}
	
	@Override
	public final void onResult(BookSearcher.PageRequest searchParams) {
		final BookPage bookPage = page;
		ArrayList<String> results = searchParams.results;
		int rightAlignment = Gravity.RIGHT;
		int leftAlignment = Gravity.LEFT;//This is the default value
		// Below Ice Cream Sandwich the left and right gravities are swapped, so right-marked lines
		// get LEFT and all other lines get RIGHT.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			rightAlignment = Gravity.LEFT;
			leftAlignment = Gravity.RIGHT;
		}
		
		if (results != null) {
			for (String line : results) {
				// Lines are prefixed with <#c#>, <#r#> or <#l#> to mark their alignment
				int alignment;
				if (line.startsWith("<#c#>")) {
					alignment = Gravity.CENTER;
				} else if (line.startsWith("<#r#>")) {
					alignment = rightAlignment;
				} else {
					// Lines with no tag, or tagged <#l#>, take leftAlignment.
					alignment = leftAlignment;
				}
				// Every tag anywhere in the line is removed, not only the leading one; for example
				// <#c#>Title becomes Title.
				line = line.replaceAll("<#c#>|<#r#>|<#l#>", "");
				// A line that is blank once its tags are removed adds nothing, not even a newline.
				if (!line.trim().equals("")) {
					Spanned span = Html.fromHtml(line);
					SpannableStringBuilder output = new SpannableStringBuilder();
					// Each line copies the whole current text and resets the view, with a newline
					// between it and the earlier lines.
					if (bookPage.contentView.getText().length() > 0) {
						output.append(bookPage.contentView.getText());
						output.append("\n");
					}
					// start and end bound only the new line, so its AlignmentSpan leaves the spans
					// of earlier lines intact.
					int start = output.length();
					output.append(span);
					int end = output.length();
					Alignment align = Alignment.ALIGN_NORMAL;
					switch (alignment) {
					case Gravity.LEFT:
						align = Alignment.ALIGN_NORMAL;
						break;
					case Gravity.CENTER:
						align = Alignment.ALIGN_CENTER;
						break;
					case Gravity.RIGHT:
						align = Alignment.ALIGN_OPPOSITE;
						break;
					}
					output.setSpan(new AlignmentSpan.Standard(align), start, end,
							Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					bookPage.contentView.setText(output, BufferType.SPANNABLE);
				}
			}
		}
		bookPage.showFootnote(Html.fromHtml(BookSearcher.toArabicDigits(searchParams.footer)));
		BookPage.getPageLoadingBar(bookPage).setVisibility(View.INVISIBLE);
		
		BookPage.updatePageNumber(bookPage);
		// The seek bar runs in reverse: with 10 pages, page 1 gives progress 10 and page 10 gives
		// 1.
		BookPage.getSeekBar(bookPage).setProgress(BookPage.getPageCount(bookPage) - bookPage.pageId + 1);
		BookPage.getPreviousButton(bookPage).setEnabled(bookPage.pageId > 1);
		BookPage.getForwardButton(bookPage).setEnabled(bookPage.pageId < BookPage.getPageCount(bookPage));
		boolean hasBookmark = BookmarkStore.toggleBookmark(bookPage.bookId, bookPage.pageId, false);
		BookPage.getBookmarkActiveButton(bookPage).setVisibility(hasBookmark ? View.VISIBLE : View.INVISIBLE);
		
		BookPage.getTitleView(bookPage).setText(BookPage.getPageTitle(bookPage));
	}
	
}
