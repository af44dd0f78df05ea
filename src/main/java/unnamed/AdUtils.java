package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;

import com.facebook.ads.InterstitialAd;

/**
 * Settings and helpers for the banner ads, the interstitials and the servers the app talks to.
 */
public class AdUtils {
    /** Where the app list comes from; by default the stand-in server in stubs/ on this machine. */
    public static String appListUrl = "http://127.0.0.1:8765/applist.json";
    /**
     * The market scheme opens the store app; AppGridTest checks that the rate link opens exactly
     * this address.
     */
    public static String rateUrl = "market://details?id=videomedia.audiovideomixer";
    public static String bannerUnitId = "banner";
    public static String interstitialId = "interstitial";
    public static String startInterstitialId = "start_interstitial";
    /**
     * Shared by loadInterstitial and showInterstitial; each load replaces it, so only the latest
     * ad can be shown.
     */
    public static InterstitialAd interstitialAd;
    public static BannerView bannerView;

    /**
     * Each call makes a new BannerView, replaces the static reference and adds the view to the
     * container before the ad is requested.
     */
    public static void loadBanner(Activity activity, LinearLayout container) {
        bannerView = new BannerView(activity);
        bannerView.setAdSize(BannerSize.STANDARD);
        bannerView.setAdUnitId(bannerUnitId);
        container.addView(bannerView);
        bannerView.loadRequest(new BannerRequest.Builder().build());
    }

    public static void loadInterstitial(Activity activity, String adUnitId) {
        interstitialAd = new InterstitialAd(activity, adUnitId);
        interstitialAd.loadAd();
    }

    /** Shows the interstitial when one has loaded. */
    public static void showInterstitial(Activity activity, String adUnitId) {
        // Shows whatever loadInterstitial last loaded; the arguments do not pick the ad.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.showAd();
        }
    }

    /** Ads are requested only while a network is up. */
    public static boolean isAdEnabled(Context context) {
        // No active network gives null, which counts as off; a network that is still connecting
        // counts as on.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
