package unnamed;

/** Stand-in for the ad SDK's remote config flag: a flag with its default value. */
final class ConfigFlag<T> {
   final T defaultValue;

   ConfigFlag(T defaultValue) {
      this.defaultValue = defaultValue;
   }
}
