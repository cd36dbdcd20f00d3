/*
 * Drives the WebView on the Help page. When loading finishes, it posts HelpDismissRunnable on the
 * Help activity's handler. Link taps are sent to an outside app instead of being loaded in place.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Help;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Help}*/
public final class HelpWebViewClient extends WebViewClient {
	
	private Help help;
	
	public HelpWebViewClient(Help help){
		this.help = help;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Runs after every finished page load, including the first one.
		Help.getHandler(help).post(new HelpDismissRunnable(this));
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every URL is handed to the system as an ACTION_VIEW intent. Returning true stops the
		// WebView from loading it itself.
		Intent intent = new Intent( Intent.ACTION_VIEW );
		intent.setData( Uri.parse( url ) );
		help.startActivity( intent );
		return true;
	}
}
