package unnamed;

/** Stand-in for the ad SDK's start-up: nothing to set up here. */
final class SdkInitializer {

   static void initialize() {
   }
}
