package unnamed;

import android.content.Context;

import java.util.List;

/** Stand-in for the ad SDK's app-install and content ad loader. */
final class AppInstallAdLoader extends MediatedAdLoader {
   List<String> enabledAdTypes;

   AppInstallAdLoader(Context context, AdCallbacks adCallbacks, AdSettings adSettings, String adUnitId,
                      AdLoaderContext loaderContext, AdLoaderMetadata metadata) {
      super(context, adCallbacks, adSettings, adUnitId, loaderContext, metadata);
   }

   void setEnabledAdTypes(List<String> enabledAdTypes) {
      this.enabledAdTypes = enabledAdTypes;
   }
}
