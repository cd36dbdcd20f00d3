package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Help;

/**
 * Loads the help text into the page's web view; posted by PostHelpTextRunnable.
 */
final class LoadHelpTextRunnable implements Runnable {
	private final PostHelpTextRunnable owner;

	LoadHelpTextRunnable(PostHelpTextRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Reads the help text and loads it in one step, on the thread running this task.
		Help.loadHelpData(owner.help, Help.getHelpText(owner.help));
	}
}
