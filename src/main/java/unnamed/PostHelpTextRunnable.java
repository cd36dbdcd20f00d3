package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Help;

/**
 * Posts a help text reload to the Help handler when built with mode 4.
 */
public final class PostHelpTextRunnable
  implements Runnable
{
  final Help help;
  private final int mode;

  public final void run()
  {
    // Only mode 4 triggers a refresh, which is posted to the Help handler; other values do
    // nothing.
    switch (this.mode)
    {
    case 4:
      Help.getHandler(this.help).post(new LoadHelpTextRunnable(this));
    }
  }

  public PostHelpTextRunnable(Help help, int mode)
  {
    this.help = help;
    this.mode = mode;
  }
}
