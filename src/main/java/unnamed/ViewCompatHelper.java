/*
 * Static wrappers that forward layer-paint and layout-direction calls directly to View.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;

class ViewCompatHelper
{
  public static void setLayerPaint(View view, Paint paint)
  {
    view.setLayerPaint(paint);
  }

  public static int getLayoutDirection(View view)
  {
    return view.getLayoutDirection();
  }
}
