package unnamed;

/** Stand-in for the ad SDK's circuit step: one pass over a shared CipherState. */
interface BlockTransform {

   void transform(byte[] data, byte[] result);
}
