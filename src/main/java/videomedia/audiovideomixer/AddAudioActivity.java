/*
 * Plays a video whose path arrives in the launching intent's "key" extra, lets the user pick an
 * audio track from the media store, and merges the two into a new MP4 on a background task. A
 * Handler loop polls the VideoView every 100 ms to drive the seek bar and time label, and seek-bar
 * drags stop and restart that loop. The mix button (btnMute) starts MixTask only after
 * onActivityResult has set audioPath. MixTask shows a non-cancelable dialog and builds a
 * timestamped output path. It then merges and media-scans the file off the UI thread, and after a
 * 4 second delay openSaveRunnable opens SaveVideoActivity and ends the process.
 */
package videomedia.audiovideomixer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.Date;

import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.VideoUtils;

public class AddAudioActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private Dialog progressDialog;
    private Button mixButton;
    private ImageView playButton;
    private SeekBar seekBar;
    private TextView durationText;
    private VideoView videoView;
    private String videoPath;
    private Button addAudioButton;
    private String audioPath;
    /**
     * Built while the activity is constructed on the main thread, so progressRunnable runs on the
     * UI thread and can touch views directly.
     */
    private final Handler progressHandler = new Handler();

    /**
     * Reposts itself every 100 ms, so once started it keeps polling, even while paused, until
     * removeCallbacks is called. Setting the max on every tick lets the bar pick up the video's
     * duration once it is known.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());
            progressHandler.postDelayed(this, 100L);
            durationText.setText(VideoUtils.formatDuration(videoView.getCurrentPosition()));
        }
    };

    private void startPlayback() {
        videoView.start();
        scheduleProgressUpdates();
    }

    private void scheduleProgressUpdates() {
        progressHandler.postDelayed(progressRunnable, 100L);
    }

    /**
     * Must run after setContentView so the views exist. readVideoPath has to come before Uri.parse
     * because videoPath stays null until then.
     */
    public void initViews() {
        videoView = findViewById(R.id.vvVideoView);
        playButton = findViewById(R.id.btnvideoPlay);
        seekBar = findViewById(R.id.seekVideo);
        durationText = findViewById(R.id.txtDuration);
        mixButton = findViewById(R.id.btnMute);
        addAudioButton = findViewById(R.id.btnAddAudio);
        seekBar.setOnSeekBarChangeListener(this);
        mixButton.setOnClickListener(this);
        addAudioButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        readVideoPath();
        Uri uri = Uri.parse(videoPath);
        videoView.setVideoURI(uri);
    }

    /**
     * True only when there is an active network that is connected or connecting. onCreate uses it
     * to decide whether to show the banner container.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * The button shows the action the next tap will take: the play icon while paused, the pause
     * icon while playing.
     */
    public void togglePlayPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setBackgroundResource(android.R.drawable.ic_media_play);
        } else {
            playButton.setBackgroundResource(android.R.drawable.ic_media_pause);
            startPlayback();
        }
    }

    /**
     * The launching intent must carry a "key" string extra holding the video path to play.
     */
    public void readVideoPath() {
        Bundle bundle = getIntent().getExtras();
        videoPath = bundle.getString("key");
    }

    /**
     * Request code 1 is the value onActivityResult checks for.
     */
    public void pickAudio() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Cancelled picks and other request codes leave audioPath as it was.
        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            try {
                String filePath = VideoUtils.getPathFromUri(getApplicationContext(), result.getData());
                File pickFile =new File(filePath);
                // Any exception while resolving the picked Uri is caught below and clears audioPath,
                // so an earlier choice is not mixed in its place.
                audioPath = filePath;
                Toast.makeText(getApplicationContext(),"Selected",Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
                audioPath = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnvideoPlay:
                togglePlayPause();
                break;
            case R.id.btnAddAudio:
                pickAudio();
                break;
            case R.id.btnMute:
                // With no audio picked yet, no task starts and a toast asks the user to choose
                // one.
                if(audioPath!=null){
                    new MixTask().execute();
                }
                else{
                    Toast.makeText(getApplicationContext(),"Select Audio First",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_mp3);
        initViews();
        // The banner is created only when a network is available; otherwise the container is set
        // to GONE so it takes no layout space.
        RelativeLayout adViewContainer = findViewById(R.id.adViewContainer_Banner);
        if (isNetworkAvailable()) {
            adViewContainer.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this, AdManager.bannerPlacementId, AdSize.BANNER_320_50);
            adViewContainer.addView(adView);
            adView.loadAd();
        }else {
            adViewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the progress loop, then destroys the shared native ad that MixTask may have loaded
        // into its progress dialog.
        progressHandler.removeCallbacks(progressRunnable);
        if(AdManager.nativeAd !=null){
            AdManager.nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops polling during a drag so the loop does not pull the thumb back to the playback
        // position.
        progressHandler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seek-bar progress is in the same milliseconds as the video, since the max is set to
        // getDuration. Removing before rescheduling keeps only one loop queued.
        progressHandler.removeCallbacks(progressRunnable);
        videoView.seekTo(this.seekBar.getProgress());
        scheduleProgressUpdates();
    }

    Handler delayHandler = new Handler();

    /**
     * Dismisses the dialog if it is still showing and shows an interstitial. It then opens the
     * saved-videos list with NEW_TASK and CLEAR_TOP and calls System.exit(0), which ends the whole
     * process.
     */
    Runnable openSaveRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            delayHandler.removeCallbacks(openSaveRunnable);
            AdManager.showInterstitial(AddAudioActivity.this, AdManager.interstitialPlacementId);
            Intent intent = new Intent(getApplicationContext(), SaveVideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            System.exit(0);
        }
    };

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
     * outputPath is set in onPreExecute, before doInBackground reads it.
     */
    class MixTask extends AsyncTask<Void, Integer, Void> {

        private String outputPath;

        @Override
        protected Void doInBackground(Void... params) {
            VideoUtils.mergeAudioVideo(videoPath, audioPath, outputPath);
            // The scan is requested after the merge returns, so the media store indexes the
            // finished file as video/mp4.
            MediaScannerConnection.scanFile(AddAudioActivity.this, new String[]{outputPath}, new String[]{"video/mp4"}, null);
            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);
            return null;
        }

        protected void onPreExecute() {
            progressDialog = new Dialog(AddAudioActivity.this,R.style.AppTheme);
            progressDialog.setContentView(R.layout.dialog_process);
            progressDialog.setCancelable(false);
            TextView processText = progressDialog.findViewById(R.id.Process);
            // The timestamp goes down to seconds, so two mixes started within the same second get
            // the same path.
            String date = DateFormat.format("HH_mm_ss_dd_MM_yyyy", new Date()).toString();
            // Example: storageRoot + folderName + "/Mix_15_15_42_07_06_2024.mp4".
            outputPath = VideoUtils.storageRoot + VideoUtils.folderName + "/Mix_" + date + ".mp4";
            processText.setText(outputPath);
            // The native ad loaded here is the shared AdManager.nativeAd that onDestroy destroys.
            AdManager.loadNativeAd(getApplicationContext(), progressDialog.findViewById(R.id.native_ad_container));
            progressDialog.show();
        }

        protected void onPostExecute(Void result) {
            // Waits 4 seconds after the merge before openSaveRunnable runs.
            delayHandler.postDelayed(openSaveRunnable, 4000L);
        }
    }
}
