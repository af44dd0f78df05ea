package unnamed;

/** Stand-in for the banner SDK's ad request. */
public class BannerRequest {

    public static class Builder {

        public BannerRequest build() {
            return new BannerRequest();
        }
    }
}
