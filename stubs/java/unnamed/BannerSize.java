package unnamed;

/** Stand-in for the banner SDK's sizes. */
public enum BannerSize {
    STANDARD
}
