package unnamed;

/** Stand-in for the ad SDK's ContentAdListener: handed through by the caller; nothing of it is called. */
public interface ContentAdListener {
}
