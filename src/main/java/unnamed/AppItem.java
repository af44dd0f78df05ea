package unnamed;

/**
 * One linked app of the splash and exit grids, as the app-list server sends it.
 */
public class AppItem {
    private String appName;
    private String appLink;
    private String appIcon;
    private String accountLink;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Opened with ACTION_VIEW when a cell is tapped.
     */
    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    /**
     * The address AppGridAdapter fetches, also its icon-cache key.
     */
    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    /**
     * There is no getter for this value.
     */
    public void setAccountLink(String accountLink) {
        this.accountLink = accountLink;
    }
}
