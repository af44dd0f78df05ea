package unnamed;

import android.os.Bundle;

/** Stand-in for the ad SDK's ad request: the extras sent with it. */
public class AdRequestData {
   public final Bundle extras = new Bundle();
}
