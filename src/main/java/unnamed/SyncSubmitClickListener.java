/*
 * Submit handler that disables the submit button and clears select-all, then runs
 * SyncSubmitRunnable on a new thread; taps are ignored while the button stays disabled.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync}*/
public final class SyncSubmitClickListener implements View.OnClickListener {
	
	Sync sync;
	
	public SyncSubmitClickListener(Sync sync){
		this.sync = sync;
	}
	
	@Override
	public final void onClick(View v) {
		Sync.getSubmitButton(sync).setEnabled(false);
		Sync.setSelectAll(sync, false);
		
		new Thread(new SyncSubmitRunnable(this)).start();
	}
	
}
