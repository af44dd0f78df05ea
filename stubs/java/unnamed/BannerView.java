package unnamed;

import android.content.Context;
import android.view.View;

/** Stand-in for the banner SDK's view: an empty view; no ad ever fills it. */
public class BannerView extends View {

    public BannerView(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadRequest(BannerRequest request) {
    }

    public void destroy() {
    }
}
