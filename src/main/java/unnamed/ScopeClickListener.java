package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearchScope;

public final class ScopeClickListener implements View.OnClickListener
	{
	private FullTextSearchScope scope;
	public ScopeClickListener(FullTextSearchScope scope)
		{
		this.scope = scope;
		}
	@Override
	public void onClick(View view) 
		{	BookDatabase2.showAboutDialog(scope);}
	}
