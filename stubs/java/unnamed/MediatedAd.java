package unnamed;

/** Stand-in for the ad SDK's mediated ad, which a built loader reports through. */
public interface MediatedAd {

   String getAdapterClassName();

   boolean isLoaded();

   String getMediatedVersion();
}
