package unnamed;

import android.content.Context;

import java.util.List;

/** Stand-in for the ad SDK's publisher-ad loader. */
final class PublisherAdLoader extends MediatedAdLoader {
   Object customControlsListener;
   boolean startMuted;
   List<String> enabledFlags;
   List<Integer> flags;

   PublisherAdLoader(Context context, AdCallbacks adCallbacks, AdSettings adSettings, String adUnitId,
                     AdLoaderContext loaderContext, AdLoaderMetadata metadata) {
      super(context, adCallbacks, adSettings, adUnitId, loaderContext, metadata);
   }

   void setCustomControlsListener(Object listener) {
      this.customControlsListener = listener;
   }

   void setStartMuted(boolean startMuted) {
      this.startMuted = startMuted;
   }

   void setEnabledFlags(List<String> enabledFlags) {
      this.enabledFlags = enabledFlags;
   }

   void setFlags(List<Integer> flags) {
      this.flags = flags;
   }
}
