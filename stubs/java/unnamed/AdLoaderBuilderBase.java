package unnamed;

/** Stand-in for the ad SDK's base of loader builders. */
public abstract class AdLoaderBuilderBase {

   public abstract AdLoader build();

   public abstract void setAdListener(AdListener listener);

   public abstract void setRequestOptions(RequestOptions options);

   public abstract void setNativeAdOptions(NativeAdOptions options);

   public abstract void setAppInstallAdListener(AppInstallAdListener listener);

   public abstract void setContentAdListener(ContentAdListener listener);

   public abstract void setPublisherAdListener(PublisherAdListener listener, AdSettings settings);

   public abstract void addCustomTemplateAd(String templateId, CustomTemplateAdListener templateListener, CustomClickListener clickListener);

   public abstract void setVideoOptions(VideoOptions videoOptions);
}
