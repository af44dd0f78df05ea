package unnamed;

import android.support.v4.util.SimpleArrayMap;

/** Stand-in for the ad SDK's loader state: the listeners and options a loader is given. */
final class AdLoaderState {
   PublisherAdListener publisherAdListener;
   AppInstallAdListener appInstallAdListener;
   ContentAdListener contentAdListener;
   SimpleArrayMap<String, CustomTemplateAdListener> customTemplateListeners;
   SimpleArrayMap<String, CustomClickListener> customClickListeners;
   NativeAdOptions nativeAdOptions;
}
