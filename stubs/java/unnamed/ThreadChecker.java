package unnamed;

import android.os.Looper;

/** Stand-in for the ad SDK's thread check. */
final class ThreadChecker {

   static boolean isMainThread() {
      return Looper.myLooper() == Looper.getMainLooper();
   }
}
