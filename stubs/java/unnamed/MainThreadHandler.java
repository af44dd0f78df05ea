package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ad SDK's handler on the main looper. */
final class MainThreadHandler {
   static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
