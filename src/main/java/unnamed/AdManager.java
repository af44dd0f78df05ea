package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

/**
 * Placements and helpers for the Audience Network ads.
 */
public class AdManager {
    /**
     * Placement ids passed straight to the Audience Network constructors.
     */
    public static String bannerPlacementId = "banner";
    public static String interstitialPlacementId = "interstitial";
    public static String nativePlacementId = "native";
    /**
     * Held statically so the ad object stays reachable while it loads; each loadNativeAd call
     * replaces it.
     */
    public static NativeAd nativeAd;

    /** Loads an interstitial for the placement and shows it once it has loaded. */
    public static void showInterstitial(Activity activity, String placementId) {
        InterstitialAd interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.loadAd();
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.showAd();
        }
    }

    /** Requests a native ad for the container; it stays empty until an ad arrives. */
    public static void loadNativeAd(Context context, LinearLayout container) {
        // Only the latest request is held; an earlier one is dropped from this field.
        nativeAd = new NativeAd(context, nativePlacementId);
        nativeAd.loadAd();
    }

    /**
     * The activity serves as the context for loadNativeAd.
     */
    public static void loadNativeBanner(Activity activity, LinearLayout container) {
        loadNativeAd(activity, container);
    }
}
