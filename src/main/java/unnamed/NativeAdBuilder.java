/*
 * Holds the listeners and options gathered by NativeAdBuilderFactory and turns each load request
 * into a fresh loader. loadAd posts a NativeAdLoadTask to the main handler. That task takes lock
 * and calls populatePublisherAd when usesPublisherAd is true, and populateAppInstallAd otherwise.
 * Each populate method builds a loader, stores a weak reference to it in loadedAd, copies
 * listeners and options into it and starts its load. The adapter name, loaded state and mediated
 * version are read through that weak reference under the same lock.
 */
package unnamed;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SdkComponent
public final class NativeAdBuilder extends AdLoaderBase {
   /**
    * Shared with NativeAdLoadTask; guards loadedAd between the populate methods and the getters.
    */
   final Object lock = new Object();
   private final Context context;
   private final String adUnitId;
   private final AdLoaderContext loaderContext;
   private final AdLoaderMetadata metadata;
   private final AdListener adListener;
   private final ContentAdListener contentAdListener;
   private final AppInstallAdListener appInstallAdListener;
   private final SimpleArrayMap<String, CustomTemplateAdListener> customTemplateListeners;
   private final SimpleArrayMap<String, CustomClickListener> customClickListeners;
   private final NativeAdOptions nativeAdOptions;
   private final List<String> enabledFlags;
   private final RequestOptions requestOptions;
   private final AdCallbacks adCallbacks;
   private final PublisherAdListener publisherAdListener;
   private final AdSettings adSettings;
   private final VideoOptions videoOptions;
   /**
    * Replaced on every load; once the loader is garbage collected, the getters fall back to null
    * or false.
    */
   private WeakReference<MediatedAd> loadedAd;

   NativeAdBuilder(Context context, String adUnitId, AdLoaderContext loaderContext, AdLoaderMetadata metadata,
                   AdListener adListener, AppInstallAdListener appInstallAdListener, ContentAdListener contentAdListener,
                   SimpleArrayMap<String, CustomTemplateAdListener> customTemplateListeners,
                   SimpleArrayMap<String, CustomClickListener> customClickListeners, NativeAdOptions nativeAdOptions,
                   RequestOptions requestOptions, AdCallbacks adCallbacks, PublisherAdListener publisherAdListener,
                   AdSettings adSettings, VideoOptions videoOptions) {
      this.context = context;
      this.adUnitId = adUnitId;
      this.loaderContext = loaderContext;
      this.metadata = metadata;
      this.adListener = adListener;
      this.contentAdListener = contentAdListener;
      this.appInstallAdListener = appInstallAdListener;
      this.customTemplateListeners = customTemplateListeners;
      this.customClickListeners = customClickListeners;
      this.nativeAdOptions = nativeAdOptions;
      // Runs after the three listener fields it reads are assigned; called earlier, it would see
      // them null and fail on customTemplateListeners.size().
      this.enabledFlags = this.collectEnabledFlags();
      this.requestOptions = requestOptions;
      this.adCallbacks = adCallbacks;
      this.publisherAdListener = publisherAdListener;
      this.adSettings = adSettings;
      this.videoOptions = videoOptions;
      ConfigFlags.initialize(this.context);
   }

   /**
    * Adds codes in fixed order: "1" for a content listener, "2" for an app-install listener and
    * "3" for at least one custom template, so a content listener plus one template gives ["1",
    * "3"]. Unlike hasAnyListener, it expects customTemplateListeners to be non-null.
    */
   private final List<String> collectEnabledFlags() {
      List<String> flags = new ArrayList<>();
      if (this.contentAdListener != null) {
         flags.add("1");
      }
      if (this.appInstallAdListener != null) {
         flags.add("2");
      }
      if (this.customTemplateListeners.size() > 0) {
         flags.add("3");
      }
      return flags;
   }

   /**
    * Builds a loader with the stored adSettings. Unlike populateAppInstallAd, it also copies video
    * options and the publisher listener and marks the request extras.
    */
   final void populatePublisherAd(AdRequestData request) {
      PublisherAdLoader adLoader = new PublisherAdLoader(this.context, this.adCallbacks, this.adSettings, this.adUnitId, this.loaderContext, this.metadata);
      this.loadedAd = new WeakReference<>(adLoader);
      // Each checkMainThread call asserts the main UI thread before one listener or option is set;
      // NativeAdLoadTask reaches this method through the main handler.
      UiThreadPreconditions.checkMainThread("setOnPublisherAdViewLoadedListener must be called on the main UI thread.");
      adLoader.loaderState.publisherAdListener = this.publisherAdListener;

      // Video options are optional: the custom controls listener is copied only when present, and
      // the start-muted setting whenever options exist.
      if (this.videoOptions != null) {
         if (this.videoOptions.getCustomControlsListener() != null) {
            adLoader.setCustomControlsListener(this.videoOptions.getCustomControlsListener());
         }
         adLoader.setStartMuted(this.videoOptions.getStartMuted());
      }

      UiThreadPreconditions.checkMainThread("setOnAppInstallAdLoadedListener must be called on the main UI thread.");
      adLoader.loaderState.appInstallAdListener = this.appInstallAdListener;
      UiThreadPreconditions.checkMainThread("setOnContentAdLoadedListener must be called on the main UI thread.");
      adLoader.loaderState.contentAdListener = this.contentAdListener;
      UiThreadPreconditions.checkMainThread("setOnCustomTemplateAdLoadedListeners must be called on the main UI thread.");
      adLoader.loaderState.customTemplateListeners = this.customTemplateListeners;
      UiThreadPreconditions.checkMainThread("setOnCustomClickListener must be called on the main UI thread.");
      adLoader.loaderState.customClickListeners = this.customClickListeners;
      UiThreadPreconditions.checkMainThread("setNativeAdOptions must be called on the main UI thread.");
      adLoader.loaderState.nativeAdOptions = this.nativeAdOptions;
      adLoader.setEnabledFlags(this.collectEnabledFlags());
      adLoader.setAdListener(this.adListener);
      adLoader.setRequestOptions(this.requestOptions);
      // Flag 1 marks any native listener and flag 2 a publisher listener; with both a content and
      // a publisher listener, the list is [1, 2].
      List<Integer> flags = new ArrayList<>();
      if (this.hasAnyListener()) {
         flags.add(1);
      }

      if (this.publisherAdListener != null) {
         flags.add(2);
      }

      adLoader.setFlags(flags);
      // The "ina" and "iba" extras mirror flags 1 and 2 on the request itself.
      if (this.hasAnyListener()) {
         request.extras.putBoolean("ina", true);
      }

      if (this.publisherAdListener != null) {
         request.extras.putBoolean("iba", true);
      }

      adLoader.loadAd(request);
   }

   /**
    * Needs both the config flag and a publisher listener; if either is missing, the load goes down
    * the app-install path.
    */
   final boolean usesPublisherAd() {
      return ConfigProvider.getFlags().get(ConfigFlags.publisherAdFlag) && this.publisherAdListener != null;
   }

   final void populateAppInstallAd(AdRequestData request) {
      // Settings come from AdSettings.fromContext here, not from the adSettings passed to the
      // builder.
      AppInstallAdLoader adLoader = new AppInstallAdLoader(this.context, this.adCallbacks, AdSettings.fromContext(this.context), this.adUnitId, this.loaderContext, this.metadata);
      this.loadedAd = new WeakReference<>(adLoader);
      UiThreadPreconditions.checkMainThread("setOnAppInstallAdLoadedListener must be called on the main UI thread.");
      adLoader.loaderState.appInstallAdListener = this.appInstallAdListener;
      UiThreadPreconditions.checkMainThread("setOnContentAdLoadedListener must be called on the main UI thread.");
      adLoader.loaderState.contentAdListener = this.contentAdListener;
      UiThreadPreconditions.checkMainThread("setOnCustomTemplateAdLoadedListeners must be called on the main UI thread.");
      adLoader.loaderState.customTemplateListeners = this.customTemplateListeners;
      adLoader.setAdListener(this.adListener);
      UiThreadPreconditions.checkMainThread("setOnCustomClickListener must be called on the main UI thread.");
      adLoader.loaderState.customClickListeners = this.customClickListeners;
      adLoader.setEnabledAdTypes(this.collectEnabledFlags());
      UiThreadPreconditions.checkMainThread("setNativeAdOptions must be called on the main UI thread.");
      adLoader.loaderState.nativeAdOptions = this.nativeAdOptions;
      adLoader.setRequestOptions(this.requestOptions);
      adLoader.loadAd(request);
   }

   /**
    * Null-safe on the template map, and true when any one of the three native listener kinds is
    * present.
    */
   private final boolean hasAnyListener() {
      return this.appInstallAdListener != null || this.contentAdListener != null ||
         (this.customTemplateListeners != null && this.customTemplateListeners.size() > 0);
   }

   /**
    * Null when no load has run yet or the loader has been garbage collected.
    */
   @Override
   public final String getAdapterClassName() {
      String className;
      synchronized (this.lock) {
         if (this.loadedAd == null) {
            className = null;
         } else {
            MediatedAd loadedAd = this.loadedAd.get();
            if (loadedAd != null) {
               className = loadedAd.getAdapterClassName();
            } else {
               className = null;
            }
         }
      }
      return className;
   }

   /**
    * Returns at once; the loader is created later, when the main handler runs the task, so until
    * then the getters see the previous loader or none.
    */
   @Override
   public final void loadAd(AdRequestData request) {
      NativeAdLoadTask task = new NativeAdLoadTask(this, request);
      MainThreadHandler.mainHandler.post(task);
   }

   @Override
   public final boolean isLoaded() {
      boolean isLoaded;
      synchronized (this.lock) {
         if (this.loadedAd == null) {
            isLoaded = false;
         } else {
            MediatedAd loadedAd = this.loadedAd.get();
            if (loadedAd != null) {
               isLoaded = loadedAd.isLoaded();
            } else {
               isLoaded = false;
            }
         }
      }
      return isLoaded;
   }

   @Override
   public final String getMediatedVersion() {
      String version;
      synchronized (this.lock) {
         if (this.loadedAd == null) {
            version = null;
         } else {
            MediatedAd loadedAd = this.loadedAd.get();
            if (loadedAd != null) {
               version = loadedAd.getMediatedVersion();
            } else {
               version = null;
            }
         }
      }
      return version;
   }
}
