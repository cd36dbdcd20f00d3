/*
 * Static wrappers over EdgeEffect. Callers hold the effect as a plain Object and each method casts
 * it back, so any other type throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

class EdgeEffectHelper {
   public static Object create(Context context) {
      return new EdgeEffect(context);
   }

   public static void setSize(Object effect, int width, int height) {
      ((EdgeEffect)effect).setSize(width, height);
   }

   public static boolean isFinished(Object effect) {
      return ((EdgeEffect)effect).isFinished();
   }

   public static void finish(Object effect) {
      ((EdgeEffect)effect).finish();
   }

   /**
    * Reports true after every pull.
    */
   public static boolean onPull(Object effect, float deltaDistance) {
      ((EdgeEffect)effect).onPull(deltaDistance);
      return true;
   }

   /**
    * Returns whether the glow has already finished right after release.
    */
   public static boolean onRelease(Object effect) {
      EdgeEffect edgeEffect = (EdgeEffect)effect;
      edgeEffect.onRelease();
      return edgeEffect.isFinished();
   }

   /**
    * EdgeEffect.draw returns true while the effect still needs more frames.
    */
   public static boolean draw(Object effect, Canvas canvas) {
      return ((EdgeEffect)effect).draw(canvas);
   }
}
