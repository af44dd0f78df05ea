package unnamed;

/** Stand-in for the ad SDK's flag reader: answers each flag's default value. */
final class ConfigProvider {
   private static final ConfigProvider flags = new ConfigProvider();

   static ConfigProvider getFlags() {
      return flags;
   }

   <T> T get(ConfigFlag<T> flag) {
      return flag.defaultValue;
   }
}
