package unnamed;

import android.content.Context;

/**
 * Starts the book list update with the context and version it was given.
 */
final class DialogDelayedRunnable
  implements Runnable
{
  private DialogPostListener owner;
  private final Context context;
  private final float textSize;

  DialogDelayedRunnable(DialogPostListener owner, Context context, float size)
  {
    this.owner = owner;
    this.context = context;
    this.textSize = size;
  }

  @Override
  public final void run()
  {
    BookDatabase2.showUpdateProgress(this.context, this.textSize);
  }
}
