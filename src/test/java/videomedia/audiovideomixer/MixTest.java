/*
 * Robolectric tests of the path from picking a video to managing saved mixes. They cover the
 * gallery built from MediaStoreRows, the mixer's playback controls and seek bar, mixing with a
 * track picked through an ACTION_PICK result, and the saved list with preview and delete. setUp
 * registers MediaStoreRows for the media authority and empties its video rows and the output
 * folder, so each test starts with neither. The mixing test runs ffmpeg and ffprobe on the host to
 * make real input files and to check the output's streams.
 */
package videomedia.audiovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import unnamed.VideoUtils;

@RunWith(RobolectricTestRunner.class)
public class MixTest {
    static final Uri PICKED = Uri.parse("content://media/external/audio/media/7");
    /**
     * The mix output folder under VideoUtils.storageRoot, set in setUp and used by the saved-list
     * tests.
     */
    File folder;

    @Before
    public void setUp() throws IOException {
        // Registration has to come before any activity queries the media store, so that its
        // queries reach these rows.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        MediaStoreRows.videos.clear();
        folder = new File(VideoUtils.storageRoot + VideoUtils.folderName);
        if (folder.exists()) {
            // Only the folder's contents are deleted; the folder itself stays when it exists.
            for (File file : folder.listFiles()) {
                file.delete();
            }
        }
    }

    /** Runs a program to its end, asserts it succeeded and answers what it printed. */
    static String run(String... command) throws Exception {
        // Merging stderr into stdout leaves one stream to drain, and a failing program's own
        // message becomes the assertion message.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reading to the end before waitFor keeps the pipe drained while the program runs, so a
        // chatty program cannot block on a full pipe.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    static AddAudioActivity openMixer(String videoPath) {
        return mixerController(videoPath).get();
    }

    static ActivityController<AddAudioActivity> mixerController(String videoPath) {
        // The mixer reads the video path from the extra named key, the same key the gallery and
        // the saved list pass on.
        Intent intent = new Intent().putExtra("key", videoPath);
        return Robolectric.buildActivity(AddAudioActivity.class, intent).setup();
    }

    static void answerPick(Activity activity, int resultCode) {
        // The started intent must be ACTION_PICK on the external audio URI. The reply carries
        // PICKED whatever the result code, so only the code tells a pick from a cancel.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadowOf(activity).receiveResult(pick, resultCode, new Intent().setData(PICKED));
    }

    @Test
    public void galleryListsTheVideosAndOpensTheMixerWithThePath() {
        // The values follow MediaStoreRows' column order; a duration of 75000 ms is 1 min 15 s,
        // which the row must show as 01:15.
        MediaStoreRows.videos.add(new Object[]{1, "/sdcard/a.mp4", "Beach", "75000", "100", "video/mp4"});
        MediaStoreRows.videos.add(new Object[]{2, "/sdcard/b.mp4", "Party", "3000", "200", "video/mp4"});
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        splash.findViewById(R.id.ivstart).performClick();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(VideoGalleyActivity.class.getName(), started.getComponent().getClassName());

        VideoGalleyActivity gallery = Robolectric.buildActivity(VideoGalleyActivity.class, started).setup().get();
        ListView list = gallery.findViewById(R.id.ListView);
        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Beach", ((TextView) row.findViewById(R.id.tvVideoTitle)).getText().toString());
        assertEquals("01:15", ((TextView) row.findViewById(R.id.tvVideoDuration)).getText().toString());

        // Position 1 is the Party row, so the mixer must receive /sdcard/b.mp4.
        list.performItemClick(null, 1, 1);
        Intent mixer = shadowOf(gallery).getNextStartedActivity();
        assertEquals(AddAudioActivity.class.getName(), mixer.getComponent().getClassName());
        assertEquals("/sdcard/b.mp4", mixer.getStringExtra("key"));
    }

    @Test
    public void mixerPlaysPausesFollowsPlaybackSeeksAndStopsWhenLeft() {
        ActivityController<AddAudioActivity> controller = mixerController("/sdcard/a.mp4");
        AddAudioActivity mixer = controller.get();
        VideoView video = mixer.findViewById(R.id.vvVideoView);
        ShadowVideoView shadowVideo = shadowOf(video);
        ImageView play = mixer.findViewById(R.id.btnvideoPlay);
        SeekBar seek = mixer.findViewById(R.id.seekVideo);
        TextView time = mixer.findViewById(R.id.txtDuration);
        assertEquals("/sdcard/a.mp4", shadowVideo.getVideoURIString());

        // A click while stopped starts playback and switches the button to the pause icon.
        play.performClick();
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(play.getBackground()).getCreatedFromResId());
        // Duration and position are set on the shadow after playback starts, so only the periodic
        // update can carry them to the seek bar and label.
        shadowVideo.setDuration(120000);
        video.seekTo(75000);
        // The first tick sets the progress before the max; the next one follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(120000, seek.getMax());
        assertEquals(75000, seek.getProgress());
        assertEquals("01:15", time.getText().toString());

        // Progress set between the start and stop of tracking is applied on stop: 30000 ms seeks
        // the video to 30 s, which the next tick shows as 00:30.
        mixer.onStartTrackingTouch(seek);
        seek.setProgress(30000);
        mixer.onStopTrackingTouch(seek);
        assertEquals(30000, video.getCurrentPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("00:30", time.getText().toString());

        play.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowVideo.getCurrentVideoState());
        assertEquals(android.R.drawable.ic_media_play, shadowOf(play.getBackground()).getCreatedFromResId());

        // Leaving the screen ends the progress loop.
        controller.pause().stop().destroy();
        // A new position is the probe here: had any update still run, the label would read 01:30
        // instead of 00:30.
        video.seekTo(90000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("00:30", time.getText().toString());
    }

    @Test
    public void mixingWithoutATrackAsksForOneFirst() {
        AddAudioActivity mixer = openMixer("/sdcard/a.mp4");
        mixer.findViewById(R.id.btnAddAudio).performClick();
        // A cancelled pick leaves no track, so pressing mix must show a toast and no progress
        // dialog.
        answerPick(mixer, Activity.RESULT_CANCELED);
        mixer.findViewById(R.id.btnMute).performClick();
        assertEquals("Select Audio First", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mixWritesTheVideosPictureWithThePickedSound() throws Exception {
        File media = new File(VideoUtils.storageRoot, "media");
        media.mkdirs();
        String video = new File(media, "clip.mp4").getPath();
        MediaStoreRows.audioPath = new File(media, "song.m4a").getPath();
        // One second of a 64×48 test pattern at 10 frames per second, encoded as MPEG-4 video with
        // no sound.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=10", "-t", "1", "-c:v", "mpeg4", video);
        // One second of a 440 Hz tone in AAC, written where the audio cursor points.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440", "-t", "1", "-c:a", "aac", MediaStoreRows.audioPath);
        // Splash1 is launched once before mixing; Splash1Test shows that a launch writes the
        // executable ffmpeg file.
        Robolectric.buildActivity(Splash1.class).setup();
        // Scanned paths are cleared, so the wait below can only succeed through this mix.
        ShadowMediaScannerConnection.reset();

        AddAudioActivity mixer = openMixer(video);
        mixer.findViewById(R.id.btnAddAudio).performClick();
        answerPick(mixer, Activity.RESULT_OK);
        // A later cancelled pick keeps the track picked before.
        mixer.findViewById(R.id.btnAddAudio).performClick();
        answerPick(mixer, Activity.RESULT_CANCELED);
        mixer.findViewById(R.id.btnMute).performClick();

        // The dialog's Process view must hold the output path: Mix_, then digits and underscores,
        // then .mp4 in the output folder.
        String output = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.Process)).getText().toString();
        assertTrue(output, output.matches(VideoUtils.storageRoot + VideoUtils.folderName + "/Mix_[0-9_]+\\.mp4"));
        // The mix runs in the background and counts as done once the media scanner is asked to
        // scan that path, within Host.waitFor's ten seconds.
        assertTrue(Host.waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().contains(output)));
        // csv=p=0 prints one codec type per stream, so the output must list both a video and an
        // audio stream.
        String streams = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", output);
        assertTrue(streams, streams.contains("video") && streams.contains("audio"));
    }

    @Test
    public void savedListPlaysAndDeletesTheMixes() throws Exception {
        folder.mkdirs();
        // Empty files are enough: the test checks only names, deletion and the path handed on.
        for (String name : new String[]{"Mix_1.mp4", "Mix_2.mp4", "Mix_3.mp4"}) {
            new File(folder, name).createNewFile();
        }
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        splash.findViewById(R.id.ivalbum).performClick();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(SaveVideoActivity.class.getName(), started.getComponent().getClassName());

        SaveVideoActivity saved = Robolectric.buildActivity(SaveVideoActivity.class, started).setup().get();
        ListView list = saved.findViewById(R.id.lstfavouriteVideo);
        assertEquals(3, list.getAdapter().getCount());
        // With three files the list must show Mix_2.mp4 in the middle row.
        assertEquals("Mix_2.mp4", ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.tvVideoTitle)).getText().toString());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to delete ?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // No keeps all three rows; idling runs whatever the dialog's click posted before the rows
        // are counted.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getCount());

        // Yes on the same first row must remove Mix_1.mp4 from disk and from the list, leaving
        // Mix_2 and Mix_3.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(folder, "Mix_1.mp4").exists());
        assertEquals(2, list.getAdapter().getCount());

        // After the delete, position 1 is Mix_3.mp4, whose full path the preview must receive
        // under key.
        list.performItemClick(null, 1, 1);
        Intent preview = shadowOf(saved).getNextStartedActivity();
        assertEquals(Video_preview.class.getName(), preview.getComponent().getClassName());
        assertEquals(new File(folder, "Mix_3.mp4").getPath(), preview.getStringExtra("key"));
        Video_preview player = Robolectric.buildActivity(Video_preview.class, preview).setup().get();
        ShadowVideoView playing = shadowOf((VideoView) player.findViewById(R.id.vvPreview));
        assertEquals(preview.getStringExtra("key"), playing.getVideoURIString());
        // The preview must start playing on its own, without a click.
        assertEquals(ShadowVideoView.START, playing.getCurrentVideoState());

        saved.onBackPressed();
        // Back on the saved list must start Splash1 instead of only closing the list.
        assertEquals(Splash1.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedListOfAnEmptyOrMissingFolderIsEmpty() {
        // setUp removed the files, so delete can remove the folder. The list must be empty both
        // with no folder and with an empty one.
        folder.delete();
        SaveVideoActivity saved = Robolectric.buildActivity(SaveVideoActivity.class).setup().get();
        assertEquals(0, ((ListView) saved.findViewById(R.id.lstfavouriteVideo)).getAdapter().getCount());
        folder.mkdirs();
        saved = Robolectric.buildActivity(SaveVideoActivity.class).setup().get();
        assertEquals(0, ((ListView) saved.findViewById(R.id.lstfavouriteVideo)).getAdapter().getCount());
    }
}
