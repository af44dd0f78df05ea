package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Vector;

/**
 * Stand-in for the part that the ad SDK's two native loaders share: they keep what they are given
 * and send the request to an ad server that is not here, so no ad ever arrives.
 */
abstract class MediatedAdLoader implements MediatedAd {
   /** The stand-in ad server's end: the loaders whose requests it holds and never answers. */
   static final List<MediatedAdLoader> sentToAdServer = new Vector<>();
   final Context context;
   final AdCallbacks adCallbacks;
   final AdSettings adSettings;
   final String adUnitId;
   final AdLoaderContext loaderContext;
   final AdLoaderMetadata metadata;
   final AdLoaderState loaderState = new AdLoaderState();
   AdListener adListener;
   RequestOptions requestOptions;
   AdRequestData request;

   MediatedAdLoader(Context context, AdCallbacks adCallbacks, AdSettings adSettings, String adUnitId,
                    AdLoaderContext loaderContext, AdLoaderMetadata metadata) {
      this.context = context;
      this.adCallbacks = adCallbacks;
      this.adSettings = adSettings;
      this.adUnitId = adUnitId;
      this.loaderContext = loaderContext;
      this.metadata = metadata;
   }

   public void setAdListener(AdListener listener) {
      this.adListener = listener;
   }

   public void setRequestOptions(RequestOptions options) {
      this.requestOptions = options;
   }

   public void loadAd(AdRequestData request) {
      this.request = request;
      sentToAdServer.add(this);
   }

   /** The loader that took the request is the adapter serving it. */
   @Override
   public String getAdapterClassName() {
      return request == null ? null : getClass().getName();
   }

   @Override
   public boolean isLoaded() {
      return false;
   }

   @Override
   public String getMediatedVersion() {
      return null;
   }
}
