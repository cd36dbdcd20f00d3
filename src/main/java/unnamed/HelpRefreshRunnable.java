package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Help;

/**
 * Loads the help text into the page's web view; posted by HelpDelayedRunnable.
 */
final class HelpRefreshRunnable implements Runnable {
	private final HelpDelayedRunnable owner;

	HelpRefreshRunnable(HelpDelayedRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Help.loadHelpData(owner.help, Help.getHelpText(owner.help));
	}
}
