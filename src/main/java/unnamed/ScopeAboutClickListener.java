/*
 * Click listener that opens the about dialog for the full-text search scope screen it was built
 * with.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearchScope;

public final class ScopeAboutClickListener implements View.OnClickListener
	{
	private FullTextSearchScope scope;
	public ScopeAboutClickListener(FullTextSearchScope scope)
		{
		this.scope = scope;
		}
	@Override
	public void onClick(View view) 
		{	LibraryDatabase.showAboutDialog(scope);}
	}
