package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Help;

public final class HelpDelayedRunnable
  implements Runnable
{
  final Help help;
  private final int action;

  public final void run()
  {
    // Only action 4 triggers a refresh, which is posted to the Help handler; other values do
    // nothing.
    switch (this.action)
    {
    case 4:
      Help.getHandler(this.help).post(new HelpRefreshRunnable(this));
    }
  }

  public HelpDelayedRunnable(Help help, int action)
  {
    this.help = help;
    this.action = action;
  }
}
