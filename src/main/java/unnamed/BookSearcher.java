package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java.util.ArrayList;

public final class BookSearcher{
		//set when a search was requested while another one was running
		boolean pending;
		PageRequest params;
		private PageRequest pendingParams;
		BookPageLoadListener listener;
		private Thread thread;
		private boolean started;
		private boolean cancelled;
		Handler handler;
		private String[] queryWords;
			
		public final class PageRequest{
			public boolean showCrossRefs;
			public boolean justify;
			public String query;
			public int pageId, bookId;
			private String summary;
			public ArrayList<String> results;
			public String footer;
			private Spanned formattedText;
			public PageRequest() {
				showCrossRefs=false; 
				justify=false; 
				query=""; 
				summary =""; 
				pageId=0; 
				bookId=0; 
				footer = "";
				results = null;
				formattedText = null;
				
			}
		}
		
		public interface PageLoadListener {
			
			public void onStart();
			
			public void onResult(PageRequest params);
			
			public void onEnd();
		}
		
		public BookSearcher(){}//constructor
		
		public BookSearcher(String[] queryKeywords, BookPageLoadListener listener){
			this.params = null;
			this.pendingParams = null;
			this.listener=null;
			this.thread = null;
			this.started = false;
			this.pending = false;
			this.cancelled = false;
			handler = new Handler();
			this.queryWords = null;
			this.listener = listener;
		}
		
		/**
		 * Loads a page on a worker thread, or keeps the request as pending while a load is running
		 * @param pageId 0 loads the book info, other values load page text
		 * @param bookId Book number
		 * @param showCrossRefs Show the cross references
		 * @param query Search Keyword
		 * @param justify Justify spaced text
		 */
		public synchronized void loadPage(Context context, int pageId, int bookId, 
		    boolean showCrossRefs, String query, boolean justify) {
		    // A new request while a search runs replaces any earlier pending one; only the latest
		    // is kept and run by resume.
		    if (params != null && started) {
			pendingParams = new PageRequest();
			pendingParams.bookId = bookId;
			pendingParams.pageId = pageId;
			pendingParams.showCrossRefs = showCrossRefs;
			pendingParams.justify = justify;
			pendingParams.query = query;
			pending = true;
			return;
		    }
		    // Starting a search discards the previous params object, so its results and footer are
		    // no longer reachable through this field.
		    params = new PageRequest();
		    params.bookId = bookId;
		    params.pageId = pageId;
		    params.showCrossRefs = showCrossRefs;
		    params.justify = justify;
		    params.query = query;
		    startWorker(context);
		}
		
		public static String formatHighlighted(String text, String query)
			{
				//replace bold tags by bold html tag
				text = text.replaceAll("<(bld).*?>(.*?)</\\1>", "<b>$2</b>");
				//replace msl tags by grey text
				text = text.replaceAll("<(msl).*?>(.*?)</\\1>", "<font color=\"#8a8882\">$2</font>");
				//replace book title tags
				text = text.replaceAll("<(btl).*?>(.*?)</\\1>", "<font color=\"booktitle\">$2</font>");
				//replace author title tags
				text = text.replaceAll("<(atl).*?>(.*?)</\\1>", "<font class=\"authortitle\">$2</font>");
				//replace source title tags
				text = text.replaceAll("<(stl).*?>(.*?)</\\1>", "<font class=\"sourcetitle\">$2</font>");
				//reformat level one title tags as a centered bold title
				text = text.replaceAll("\\s*<(tl[1١])[^<>]*?>([^<>]*?)</\\1>\\s*", "<#center#><#c#><b>$2</b><#center#>");
				//replace other title and subtitle tags by bold
				text = text.replaceAll("<(tl[2٢]).*?>(.*?)</\\1>", "<font><b>$2</b></font>");
				text = text.replaceAll("<(tl[3٣]).*?>(.*?)</\\1>", "<font><b>$2</b></font>");
				//replace Hadith tags with blue text
				text = text.replaceAll("<(had).*?>(.*?)</\\1>", "<font color=\"#000080\">$2</font>");
				//replace Quran text with green text
				text = text.replaceAll("<(qur).*?>(.*?)</\\1>", "<font color=\"#008000\">$2</font>");
				//remove remaining short custom tags
				text = text.replaceAll("<(?!(b|/b|font|/font|#c#|#center#))[^<>]{1,5}?>", "");
				
				//if query is not empty then highlight matches found in text
				if (query != null && !query.isEmpty()) {
				    // Output is built from the untouched prefix plus each highlighted match; the
				    // rest is appended after the loop.
				    String tempText = "";
				    //create regex matcher to search the given text for the given query
				    Pattern pattern = Pattern.compile(buildSearchPattern(query), Pattern.MULTILINE | Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
				    Matcher matcher = pattern.matcher(text);
					while (matcher.find()) {
						String newstr = matcher.group(0).trim();//  matched text without surrounding whitespace
						//append non-matching prefix text and the enclosed match
						tempText += text.substring(0, matcher.start()) + "<font color=\"#a8b72a\">" + newstr + "</font>"; 
						//take rest of input string after match to continue the loop
						text = text.substring(matcher.start() + newstr.length());
						// A fresh matcher over the shortened text restarts the search from its
						// start.
						matcher = pattern.matcher(text);
					    }
				    text = tempText + text;
				}
			    return text;
		    }
		
		public static String formatAsHtml(String text, String query)
			{
			//format poem tables
			Matcher matcher = Pattern.compile("<(pom).*?>(.*?)</\\1>", Pattern.DOTALL).matcher(text);
			while (matcher.find()) {
				String table = matcher.group(2);
				//a line is split into two verses around "*" or "="
				String[] rowcol;
				
				String poem = "<table class=\"poem\" cellpadding=\"0\" cellspacing=\"0\" style=\"width:100%;\">";
				// Blank lines are skipped because consecutive line breaks split as one separator.
				for (String line : table.trim().split("[\r\n]+")) {
					// A line with more than one separator yields more than two parts; only the
					// first two are shown.
					rowcol = line.split(" *[*=] *");
					poem += "  <tr>";
					if(rowcol.length > 1) {
						poem += "    <td style=\"text-align: right; vertical-align: top; padding-top:3px;\">" + rowcol[0] + "</td>";
						// Each verse goes in its own row, so a pair shows as two stacked cells
						// rather than two columns.
						poem = poem + "</tr><tr>";
						poem += "    <td style=\"text-align: left; vertical-align: top; padding-bottom:3px;\">" + rowcol[1] + "</td>";
					}else 
						poem += "    <td colspan=\"1\" style=\"text-align: center; padding-top:3px; padding-bottom:3px;\">" + rowcol[0] + "</td>";
					poem += "  </tr>";
				}
				poem += "</table>";
				// Replacing the matched block changes the text length, so the old matcher
				// positions no longer apply and the matcher is rebuilt.
				text = text.substring(0,matcher.start()) + poem + text.substring(matcher.end());
				//re-initialize the search
				matcher = Pattern.compile("<(pom).*?>(.*?)</\\1>", Pattern.DOTALL).matcher(text);
			}
			
			//replace bold tags by bold html tag
			text = text.replaceAll("<(bld).*?>(.*?)</\\1>", "<b>$2</b>");
			//replace book title tags
			text = text.replaceAll("<(btl).*?>(.*?)</\\1>", "<span class=\"booktitle\">$2</span>");
			//replace author title tags
			text = text.replaceAll("<(atl).*?>(.*?)</\\1>", "<span class=\"authortitle\">$2</span>");
			//replace source title tags
			text = text.replaceAll("<(stl).*?>(.*?)</\\1>", "<span class=\"sourcetitle\">$2</span>");
			//reformat level one title tags as a title block
			text = text.replaceAll("<(tl[1١]).*?>(.*?)</\\1>[\r\n]*", "<div class=\"title1\">$2</div>");
			//replace other title and subtitle tags by styled spans
			text = text.replaceAll("<(tl[2٢]).*?>(.*?)</\\1>", "<span class=\"title2\">$2</span>");
			text = text.replaceAll("<(tl[3٣]).*?>(.*?)</\\1>", "<span class=\"title3\">$2</span>");
			//replace Hadith tags
			text = text.replaceAll("<(had).*?>(.*?)</\\1>", "<span class=\"hadith\">$2</span>");
			//replace Quran tags
			text = text.replaceAll("<(qur).*?>(.*?)</\\1>", "<span class=\"quran\">$2</span>");
			

			//if query is not empty then highlight matches found in text
			if (query != null && !query.isEmpty()) {
			    String tempText = "";
			    //create regex matcher to search the given text for the given query
			    Pattern pattern = Pattern.compile(buildSearchPattern(query), Pattern.MULTILINE | Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
			    matcher = pattern.matcher(text);
				while (matcher.find()) {
					String newstr = matcher.group(0).trim();//  matched text without surrounding whitespace
					//append non-matching prefix text and the enclosed match
					tempText += text.substring(0, matcher.start()) + "<span class=\"highlight\">" + newstr + "</span>"; 
					//take rest of input string after match to continue the loop
					text = text.substring(matcher.start() + newstr.length());
					matcher = pattern.matcher(text);
				    }
			    text = tempText + text;
			}
			return text;
		    }
		
		public static String buildSearchPattern(String query){
			String output = normalizeArabic(query);
			output = output.replaceAll("^\\s+", "");
			output = output.replaceAll("\\s+$", "");
			// Every character, including spaces, is followed by a class allowing any non-letter
			// characters and Arabic marks, so "قال" also matches the same letters with diacritics
			// or tatweel between them.
			output = output.replaceAll("(.)", "$1[\\\\P{L}\u0649\u0670\u0640\u064e\u0650\u064f\u064b\u064d\u064c\u0652\u0651]*");
			// Runs after the per-character step, so a space becomes \s+ followed by that optional
			// class.
			output = output.replaceAll(" ", "\\\\s+");
			// These groups widen each normalized letter back to all its spellings; the classes
			// inserted earlier contain none of these letters, so they are left untouched.
			output = output.replaceAll("[اإأآ]", "[اإأآ]");
			output = output.replaceAll("[يىئی]", "[يىئی]");
			output = output.replaceAll("[وؤ]", "[وؤ]");
			output = output.replaceAll("[تهة]", "[تهة]");
			output = output.replaceAll("[ککك]", "[ککك]");
			// a query with no letters left matches nothing
			if (output.isEmpty())
				return "(?!)";
			//the trailing optional characters after the last letter are matched zero times
			if (output.substring(output.length()-1, output.length()).equals("*")) {
				// Turning the final "*" into "{0}" keeps the match from running past the last
				// letter into following punctuation or marks.
				output = output.substring(0, output.length()-1) + "{0}";
			    }
			return output;
		    }
		
		private void startWorker(Context context) {
		    // Cleared before the worker starts so a request arriving during this search is
		    // recorded again as pending.
		    pending = false;
		    started = true;
		    thread = new Thread(new SearchTask(this, context));
		    thread.start();
		}
		
		/**
		 * Runs on the worker thread when its search is done: the search is no longer started, and a
		 * request that came meanwhile is run now.
		 */
		final synchronized void resume(Context context) {
		    started = false;
		    if (pending)
			loadPage(context, pendingParams.pageId, pendingParams.bookId, pendingParams.showCrossRefs, pendingParams.query, pendingParams.justify);
		}
		 
		
		/**
		 * Replaces punctuation by spaces and removes Arabic tashakels from text
		 * @param text Text to destroy tashakels
		 * @return Tashakel free string
		 */
		public static String stripDiacritics(String text){
			// Punctuation becomes spaces rather than being removed, so words on both sides stay
			// separate.
			text = text.replaceAll("[‘÷×؛،’,؟|~!@#$%^&*()_`\\-={}\\[\\]:\";'<>?|,./«»]", " "); 
			text = text.replaceAll("[\u064E\u0650\u064F\u064B\u064D\u064C\u0652]", ""); 
			// The shadda in this form of the word is removed here even though other shaddas are
			// kept until normalizeArabic.
			return text.replace("\u0644\u0644\u0651\u0647", "\u0644\u0644\u0647").replaceAll("[\u06d6\u06d7\u06da\u06d8\u06d9\u06dc\u0670]", "");   
	    }
		
		/**
		 * Normalizes Arabic text variants ta, alef, ha, hamza, ya, kaf
		 * @param text
		 * @return normalized String
		 */
		public static String normalizeArabic(String text){
			// Every later step works on text already stripped of punctuation and marks.
			text = stripDiacritics(text).replaceAll("\u0651", "");
			text = text.replaceAll("[إأآ]", "ا");
			text = text.replaceAll("[ىئی]", "ي");
			text = text.replaceAll("[ؤ]", "و");
			// Ha and ta both map to ta marbuta, so words ending in either spelling compare equal.
			text = text.replaceAll("[ه]", "ة");
			text = text.replaceAll("[ت]", "ة");
			text = text.replaceAll("[ککك]", "ك");
			text = fromArabicDigits(text);
			//replace multiple whitespace with single whitespace and remove leading and ending whitespace 
			text = text.replaceAll("\\s+"," ").trim();
			return text;
		}
		
		/**
		 * Converts number 0-9 to Arabic 0-9
		 * @param num String of numbers
		 * @return text with Arabic digits
		 */
		public static String toArabicDigits(String num) {
			num = num.replace("0", "٠");
			num = num.replace("1", "١");
			num = num.replace("2", "٢");
			num = num.replace("3", "٣");
			num = num.replace("4", "٤");
			num = num.replace("5", "٥");
			num = num.replace("6", "٦");
			num = num.replace("7", "٧");
			num = num.replace("8", "٨");
			num = num.replace("9", "٩");
			return num;
		}
		
		/**
		 * Converts number Arabic 0-9 or Persian 0-9 to  0-9
		 * @param num String of numbers
		 * @return text with western digits
		 */
		public static String fromArabicDigits(String num) {
			// Both Arabic-Indic and Persian digit sets map to ASCII, so queries typed with either
			// match the same text.
			num = num.replace("٠", "0");
			num = num.replace("١", "1");
			num = num.replace("٢", "2");
			num = num.replace("٣", "3");
			num = num.replace("٤", "4");
			num = num.replace("٥", "5");
			num = num.replace("٦", "6");
			num = num.replace("٧", "7");
			num = num.replace("٨", "8");
			num = num.replace("٩", "9");
			
			num = num.replace("۰", "0");
			num = num.replace("۱", "1");
			num = num.replace("۲", "2");
			num = num.replace("۳", "3");
			num = num.replace("۴", "4");
			num = num.replace("۵", "5");
			num = num.replace("۶", "6");
			num = num.replace("۷", "7");
			num = num.replace("۸", "8");
			num = num.replace("۹", "9");
			return num;
		}
}
