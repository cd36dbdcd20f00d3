/*
 * Static pass-throughs to KeyEvent's meta-state helpers, so callers can normalize a meta state and
 * test which modifier keys it holds.
 */
package unnamed;

import android.view.KeyEvent;

class MetaStateHelper
{
  public static int normalizeMetaState(int metaState)
  {
    return KeyEvent.normalizeMetaState(metaState);
  }

  public static boolean metaStateHasModifiers(int metaState, int modifiers)
  {
    return KeyEvent.metaStateHasModifiers(metaState, modifiers);
  }

  public static boolean metaStateHasNoModifiers(int metaState)
  {
    return KeyEvent.metaStateHasNoModifiers(metaState);
  }
}
