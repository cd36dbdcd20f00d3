/*
 * Dismisses the progress dialog held statically by Help; the dialog must still exist when this
 * runs.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Help;

final class HelpDismissRunnable implements Runnable {
	 HelpDismissRunnable(HelpWebViewClient host) {
		this.host = host;
	}

	public final void run() {
		Help.getProgressDialog().dismiss();
	}

	private HelpWebViewClient host;
}
