package unnamed;

import android.content.Context;

/** Stand-in for the ad SDK's signals request: the context and the signal options. */
final class SignalsRequest {
   final Context context;
   final SignalOptions signalOptions;

   SignalsRequest(Context context, boolean enabled, int signalType) {
      this.context = context;
      this.signalOptions = new SignalOptions(enabled, signalType);
   }

   static final class SignalOptions {
      final boolean enabled;
      final int signalType;

      SignalOptions(boolean enabled, int signalType) {
         this.enabled = enabled;
         this.signalType = signalType;
      }
   }
}
