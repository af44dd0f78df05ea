package unnamed;

import android.util.Log;

/** Stand-in for the ad SDK's logger. */
final class Logger {

   static void warn(String message, Throwable error) {
      Log.w("Ads", message, error);
   }
}
