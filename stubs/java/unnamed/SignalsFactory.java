package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Vector;

/**
 * Stand-in for the ad SDK's signals: made from the signal type and the touches recorded, in the
 * order they came.
 */
final class SignalsFactory implements SignalsSource {
   private final int signalType;
   private final boolean collectAllSignals;
   private final List<String> touches = new Vector<>();

   private SignalsFactory(int signalType, boolean collectAllSignals) {
      this.signalType = signalType;
      this.collectAllSignals = collectAllSignals;
   }

   static SignalsFactory create(int signalType, Context context, boolean collectAllSignals) {
      return new SignalsFactory(signalType, collectAllSignals);
   }

   @Override
   public String getSignals(Context context) {
      return signalType + (collectAllSignals ? "+" : "") + ":" + String.join(";", touches);
   }

   @Override
   public String getSignalsForView(Context context, String stage, View view) {
      return stage + "@" + getSignals(context);
   }

   @Override
   public void recordTouchData(int x, int y, int pointerCount) {
      touches.add(x + "," + y + "," + pointerCount);
   }

   @Override
   public void recordTouchEvent(MotionEvent event) {
      recordTouchData((int) event.getX(), (int) event.getY(), event.getPointerCount());
   }
}
