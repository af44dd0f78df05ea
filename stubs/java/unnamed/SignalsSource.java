package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** Stand-in for the ad SDK's source of request signals. */
interface SignalsSource {

   String getSignals(Context context);

   String getSignalsForView(Context context, String stage, View view);

   void recordTouchData(int x, int y, int pointerCount);

   void recordTouchEvent(MotionEvent event);
}
