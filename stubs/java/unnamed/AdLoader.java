package unnamed;

/** Stand-in for the ad SDK's loader type: what a loader builder's build() returns. */
public interface AdLoader {
}
