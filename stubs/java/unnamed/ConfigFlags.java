package unnamed;

import android.content.Context;

/** Stand-in for the ad SDK's flags; with no remote config here, each keeps its default value. */
final class ConfigFlags {
   static final ConfigFlag<Boolean> publisherAdFlag = new ConfigFlag<>(true);
   static final ConfigFlag<Boolean> applicationContextFlag = new ConfigFlag<>(true);
   static final ConfigFlag<Boolean> fallbackSignalsFlag = new ConfigFlag<>(false);

   static void initialize(Context context) {
   }
}
