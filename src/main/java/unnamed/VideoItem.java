package unnamed;

/**
 * One video of the media store, as the gallery lists it.
 */
public class VideoItem {
    public String path;
    public String title;
    public String mimeType;
    /**
     * Stays empty until setDuration gets a value, so the row shows no time.
     */
    String duration = "";
    String size;

    /** Takes the media store's duration in milliseconds and keeps it as minutes and seconds. */
    public void setDuration(String duration) {
        if (duration != null) {
            // Text that is not a number throws NumberFormatException to the caller.
            this.duration = VideoUtils.formatDuration(Integer.parseInt(duration));
        }
    }

    public void setSize(String size) {
        this.size = size;
    }
}
