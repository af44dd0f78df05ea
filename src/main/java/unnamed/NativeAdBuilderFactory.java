/*
 * Collects native ad listeners and options through setters and hands their current values to a new
 * NativeAdBuilder on build. The template maps are created empty in the constructor and never
 * reassigned, so builders receive non-null maps whose size can be read. The maps themselves are
 * passed rather than copied, so templates added after build also reach builders already made.
 */
package unnamed;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

@SdkComponent
public final class NativeAdBuilderFactory extends AdLoaderBuilderBase {
   private final Context context;
   private final String adUnitId;
   private final AdLoaderContext loaderContext;
   private final AdLoaderMetadata metadata;
   private AdListener adListener;
   private RequestOptions requestOptions;
   private SimpleArrayMap<String, CustomTemplateAdListener> customTemplateListeners;
   private SimpleArrayMap<String, CustomClickListener> customClickListeners;
   private NativeAdOptions nativeAdOptions;
   private ContentAdListener contentAdListener;
   private AppInstallAdListener appInstallAdListener;
   private final AdCallbacks adCallbacks;
   private PublisherAdListener publisherAdListener;
   private AdSettings adSettings;
   private VideoOptions videoOptions;

   public NativeAdBuilderFactory(Context context, String adUnitId, AdLoaderContext loaderContext, AdLoaderMetadata metadata, AdCallbacks adCallbacks) {
      this.context = context;
      this.adUnitId = adUnitId;
      this.loaderContext = loaderContext;
      this.metadata = metadata;
      this.customTemplateListeners = new SimpleArrayMap<>();
      this.customClickListeners = new SimpleArrayMap<>();
      this.adCallbacks = adCallbacks;
   }

   @Override
   public final AdLoader build() {
      // Arguments follow the builder constructor's order, in which the app-install listener comes
      // before the content listener; setters never called leave their fields null.
      return new NativeAdBuilder(
         this.context,
         this.adUnitId, this.loaderContext,
         this.metadata,
         this.adListener,
         this.appInstallAdListener,
         this.contentAdListener,
         this.customTemplateListeners,
         this.customClickListeners,
         this.nativeAdOptions,
         this.requestOptions,
         this.adCallbacks,
         this.publisherAdListener,
         this.adSettings,
         this.videoOptions
      );
   }

   @Override
   public final void setAdListener(AdListener listener) {
      this.adListener = listener;
   }

   @Override
   public final void setRequestOptions(RequestOptions options) {
      this.requestOptions = options;
   }

   @Override
   public final void setNativeAdOptions(NativeAdOptions options) {
      this.nativeAdOptions = options;
   }

   @Override
   public final void setAppInstallAdListener(AppInstallAdListener listener) {
      this.appInstallAdListener = listener;
   }

   @Override
   public final void setContentAdListener(ContentAdListener listener) {
      this.contentAdListener = listener;
   }

   /**
    * The settings are read only by populatePublisherAd; the app-install path builds its own.
    */
   @Override
   public final void setPublisherAdListener(PublisherAdListener listener, AdSettings settings) {
      this.publisherAdListener = listener;
      this.adSettings = settings;
   }

   /**
    * A null or empty ID is rejected before either map changes; reusing an ID replaces both of its
    * listeners.
    */
   @Override
   public final void addCustomTemplateAd(String templateId, CustomTemplateAdListener templateListener, CustomClickListener clickListener) {
      if (TextUtils.isEmpty(templateId)) {
         throw new IllegalArgumentException("Custom template ID for native custom template ad is empty. Please provide a valid template id.");
      }
      // Both maps use the same key, so the click listener is found under the same template ID as
      // its template listener.
      this.customTemplateListeners.put(templateId, templateListener);
      this.customClickListeners.put(templateId, clickListener);
   }

   @Override
   public final void setVideoOptions(VideoOptions videoOptions) {
      this.videoOptions = videoOptions;
   }
}
