package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

class EdgeEffectHelper {
   public static Object create(Context context) {
      return new EdgeEffect(context);
   }

   public static void setSize2(Object effect, int width, int height) {
      ((EdgeEffect)effect).setSize(width, height);
   }

   public static boolean isFinished2(Object effect) {
      return ((EdgeEffect)effect).isFinished();
   }

   public static void finish2(Object effect) {
      ((EdgeEffect)effect).finish();
   }

   public static boolean onPull2(Object effect, float deltaDistance) {
      ((EdgeEffect)effect).onPull(deltaDistance);
      return true;
   }

   public static boolean onRelease2(Object effect) {
      EdgeEffect edgeEffect = (EdgeEffect)effect;
      edgeEffect.onRelease();
      return edgeEffect.isFinished();
   }

   public static boolean draw2(Object effect, Canvas canvas) {
      return ((EdgeEffect)effect).draw(canvas);
   }
}
