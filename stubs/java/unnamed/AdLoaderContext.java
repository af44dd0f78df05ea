package unnamed;

/** Stand-in for the ad SDK's AdLoaderContext: handed through by the caller; nothing of it is called. */
public interface AdLoaderContext {
}
