/*
 * Closes the Help activity if its progress dialog is still showing after 5 seconds, or after 30
 * seconds in all when it was showing at the 5-second check.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Help;

public final class AutoDismissRunnable implements Runnable {
	   private Help help;
	   public AutoDismissRunnable(Help help) {
	      this.help = help;
	   }
	   @Override
	   public final void run() {
	      try {
	         Thread.sleep(5000L);
	         if(Help.getProgressDialog().isShowing()) {
	            Thread.sleep(25000L);
	         }
	      } catch (InterruptedException e) {
	      }

	      // An interrupt ends the wait early but still reaches this check.
	      if(Help.getProgressDialog().isShowing()) {
	         this.help.finish();
	      }

	   }
	}
