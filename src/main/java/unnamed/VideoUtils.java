package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Where the mixes are kept, and the file, time and ffmpeg helpers of the mixing screens.
 */
public class VideoUtils {
    /**
     * Read once, when the class loads.
     */
    public static String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String folderName = "/AudioVideoMixer";

    /** Minutes and seconds: 75000 ms gives 01:15. */
    public static String formatDuration(int ms) {
        // Integer division drops the rest: 75999 ms still gives 01:15. Minutes are not capped, so
        // 3725000 ms gives 62:05.
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A content Uri's file path from its DATA column; a file Uri's own path. */
    public static String getPathFromUri(Context context, Uri uri) {
        // Any other scheme, file included, returns the Uri's own path.
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // Null when the resolver gives no cursor or no rows.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    /** The paths of the videos in the folder under storageRoot, by name; empty without it. */
    public static ArrayList<String> getVideoFiles(String folderName) {
        ArrayList<String> paths = new ArrayList<String>();
        File[] files = new File(storageRoot + folderName).listFiles();
        if (files != null) {
            // File compares by path, so the list comes out in name order.
            Arrays.sort(files);
            for (File file : files) {
                // The suffix match is case sensitive; a .MP4 file is left out.
                if (file.isFile() && file.getName().endsWith(".mp4")) {
                    paths.add(file.getPath());
                }
            }
        }
        return paths;
    }

    /** Makes output from the video's picture and the audio's sound, and waits for ffmpeg. */
    public static void mergeAudioVideo(String videoPath, String audioPath, String outputPath) {
        // The output folder is made first so ffmpeg has somewhere to write.
        new File(outputPath).getParentFile().mkdirs();
        try {
            // -y overwrites output; the maps take the first video stream of the video and the
            // first audio stream of the audio; the picture is copied without re-encoding;
            // -shortest stops at the shorter input.
            NativeLoader.run("-y", "-loglevel", "error", "-i", videoPath, "-i", audioPath,
                    "-map", "0:v:0", "-map", "1:a:0", "-c:v", "copy", "-shortest", outputPath);
        } catch (IOException | InterruptedException e) {
            // Failures to start or wait are printed and not passed on.
            e.printStackTrace();
        }
    }
}
