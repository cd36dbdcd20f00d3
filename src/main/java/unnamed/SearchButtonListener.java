/*
 * Builds an SQL condition from the eight trimmed fields of the Search activity and passes it to
 * Search.openBookList. Starting from "1=1" lets each non-empty field append " AND ..." the same
 * way, and all-empty fields leave "1=1", matching every row. Every value has single quotes doubled
 * before it is placed inside a quoted literal.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;

public final class SearchButtonListener implements View.OnClickListener
{
	private Search search;

	public final void onClick(View view)
	{
	    String idStr = Search.getIdField(search).getText().toString().trim();
		String nameStr = Search.getTitleField(search).getText().toString().trim();
		String volumeStr = Search.getSubtitleField(search).getText().toString().trim();
		String authorStr = Search.getAuthorField(search).getText().toString().trim();
		String authorDeathStr = Search.getDeathField(search).getText().toString().trim();
		String editorStr = Search.getResearcherField(search).getText().toString().trim();
		String printStr = Search.getEditionField(search).getText().toString().trim();
		String printDateStr = Search.getPublishedDateField(search).getText().toString().trim();		
		String condition = "1=1";	        

		if (!idStr.equals("")){
			// The id is matched exactly; for input "12" this appends " AND Books.Id='12'".
			condition += " AND Books.Id='" + idStr.replace("'", "''") + "'"; 
		}
		
		if (!nameStr.equals("")){
			// Both the column, through normalizeArabicSql, and the input, through normalizeArabic,
			// are normalized so their Arabic spellings compare alike under LIKE.
			condition += " AND " + LibraryDatabase.normalizeArabicSql("Title") + " LIKE '%" + BookSearcher.normalizeArabic(nameStr).replace("'", "''") + "%'"; 
		}
		
		if (!volumeStr.equals("")){
			// The volume input goes through fromArabicDigits before the substring match, with no
			// letter normalization.
			condition += " AND Volume LIKE '%" + BookSearcher.fromArabicDigits(volumeStr).replace("'", "''") + "%'"; 
		}
		
		if (!authorStr.equals("")){
			condition += " AND " + LibraryDatabase.normalizeArabicSql("D1.value") + " LIKE '%" + BookSearcher.normalizeArabic(authorStr).replace("'", "''") + "%'"; 
		}
		
		if (!authorDeathStr.equals("")){
			// Death and print date inputs are matched as typed, without normalization or digit
			// conversion.
			condition += " AND Death  LIKE '%" + authorDeathStr.replace("'", "''") + "%'"; 
		}
		
		if (!editorStr.equals("")){
			condition += " AND " + LibraryDatabase.normalizeArabicSql("D3.value") + " LIKE '%" + BookSearcher.normalizeArabic(editorStr).replace("'", "''") + "%'";
		}
		
		if (!printStr.equals("")){
			condition += " AND " + LibraryDatabase.normalizeArabicSql("Print") + " LIKE '%" + BookSearcher.normalizeArabic(printStr).replace("'", "''") + "%'"; 
		}
		
		if (!printDateStr.equals("")){
			condition += " AND DateOfPrint  LIKE '%" + printDateStr.replace("'", "''") + "%'";
		}
		
		Search.openBookList(search, condition);
	}

	public SearchButtonListener(Search search)
	{
		this.search = search;
	}
}
