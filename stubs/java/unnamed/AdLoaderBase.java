package unnamed;

/** Stand-in for the ad SDK's base of built loaders. */
public abstract class AdLoaderBase implements AdLoader {

   public abstract String getAdapterClassName();

   public abstract void loadAd(AdRequestData request);

   public abstract boolean isLoaded();

   public abstract String getMediatedVersion();
}
