/*
 * Runs one deferred load on the main handler. It holds the builder's lock while it chooses between
 * the publisher and app-install paths, so the getters never see loadedAd change mid-read.
 */
package unnamed;

final class NativeAdLoadTask implements Runnable {
   private NativeAdBuilder adBuilder;
   private AdRequestData request;

   NativeAdLoadTask(NativeAdBuilder adBuilder, AdRequestData request) {
      this.adBuilder = adBuilder;
      this.request = request;
   }

   @Override
   public final void run() {
      synchronized (this.adBuilder.lock) {
         if (this.adBuilder.usesPublisherAd()) {
            this.adBuilder.populatePublisherAd(this.request);
         } else {
            this.adBuilder.populateAppInstallAd(this.request);
         }
      }
   }
}
