package unnamed;

import android.content.Context;

/** Stand-in for the ad SDK's ad settings: the context they were read from. */
public class AdSettings {
   final Context context;

   public AdSettings(Context context) {
      this.context = context;
   }

   public static AdSettings fromContext(Context context) {
      return new AdSettings(context);
   }
}
