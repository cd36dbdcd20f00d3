/*
 * Runnable that dismisses the static BookFiles progress dialog.
 */
package unnamed;

final class DismissSearchProgressRunnable implements Runnable{
	@Override
	public final void run(){
		BookFiles.progressDialog.dismiss();
	}
}
