package unnamed;

import android.content.Context;

import java.util.ArrayList;

final class SearchTask implements Runnable {
			
			private BookSearcher owner;
			private final Context context;

			SearchTask(BookSearcher owner, Context context)
			    {
				this.owner = owner;
				this.context = context;
			    }
			
			@Override
			public void run()
				{
				//notify operation start
				if (owner.listener != null)
				    owner.handler.post(new PageLoadStartNotifier(owner, owner.params));
				
				
				// Read once, so a later search that replaces owner.params does not change which
				// request this run fills in.
				BookSearcher.PageRequest currentParams = owner.params;
				ArrayList<String> results;
				try {
						if (currentParams.pageId == 0) 
							results = LibraryDatabase.loadBookInfo(context, currentParams.bookId); 
						
						else {
							results = LibraryDatabase.loadPageText(
								currentParams.pageId, currentParams.bookId, 
								currentParams.query, currentParams.justify);
							//the last entry is the footer
							currentParams.footer = results.get(results.size()-1);
							results.remove(results.size()-1);
						}
						currentParams.results = results;
					} catch (Exception e) {
						//a failed load keeps the previous results
					}

				if (owner.listener != null) {
				    owner.handler.post(new PageLoadResultNotifier(owner, currentParams));
				}
				
				//notify the end when cross references are shown and a footer was returned
				if (currentParams.showCrossRefs && currentParams.footer.length() > 0 && owner.listener != null) {
				    owner.handler.post(new PageLoadEndNotifier(owner, currentParams));
				}
				
				// Ends this search; a request that came meanwhile is run then.
				owner.resume(context);
			    }
		    }
