/*
 * Opens a screen with one VideoView and starts playback of the Uri parsed from the "key" string
 * extra as soon as the activity is created.
 */
package videomedia.audiovideomixer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the saved video whose path comes under "key".
 */
public class Video_preview extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_preview);
        VideoView videoView = findViewById(R.id.vvPreview);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("key")));
        videoView.start();
    }
}
