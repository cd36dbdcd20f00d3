package unnamed;

final class DismissProgressTask2 implements Runnable{
	@Override
	public final void run(){
		// Fails if no progress dialog was ever created.
		BookDatabase.progressDialog.dismiss();
	}
}
