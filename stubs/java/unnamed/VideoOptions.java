package unnamed;

/** Stand-in for the ad SDK's video options. */
public interface VideoOptions {

   Object getCustomControlsListener();

   boolean getStartMuted();
}
