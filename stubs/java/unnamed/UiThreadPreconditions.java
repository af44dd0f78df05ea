package unnamed;

import android.os.Looper;

/** Stand-in for the ad SDK's thread check. */
final class UiThreadPreconditions {

   static void checkMainThread(String message) {
      if (Looper.myLooper() != Looper.getMainLooper()) {
         throw new IllegalStateException(message);
      }
   }
}
