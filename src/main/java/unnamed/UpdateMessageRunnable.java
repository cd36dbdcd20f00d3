/*
 * Posted runnable that puts the float into the format as the builder's message and shows a new
 * dialog each time it runs.
 */
package unnamed;

import android.app.AlertDialog;

final class UpdateMessageRunnable
  implements Runnable
{
  private final String format;
  private final float value;
  private final AlertDialog.Builder builder;

  UpdateMessageRunnable(AlertDialog.Builder builder, String format, float value)
  {
    this.builder = builder;
    this.format = format;
    this.value = value;
  }

  @Override
  public final void run()
  {
    this.builder.setMessage(String.format(this.format, this.value));
    this.builder.show();
  }
}
