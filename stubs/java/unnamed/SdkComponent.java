package unnamed;

/** Stand-in for the ad SDK's marker annotation on its components. */
@interface SdkComponent {
}
