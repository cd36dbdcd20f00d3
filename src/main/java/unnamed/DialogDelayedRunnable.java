package unnamed;

import android.content.Context;

/**
 * Runs the posted update prompt with the context and text size it was given.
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
    BookDatabase2.promptUpdate(this.context, this.textSize);
  }
}
