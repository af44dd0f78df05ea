/*
 * Robolectric tests of what launching Splash1 does and how it answers a permission result. A
 * launch writes an executable ffmpeg script, asks for the storage permissions not yet granted, and
 * places a banner in the adviewer layout. The permission tests grant permissions through the
 * shadow application and use the shadow package manager to decide whether a rationale may be
 * shown.
 */
package videomedia.audiovideomixer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import unnamed.BannerView;

@RunWith(RobolectricTestRunner.class)
public class Splash1Test {
    static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void launchExtractsFfmpegAsksForStorageAndPlacesBanner() throws Exception {
        // The file is deleted first, so the assertions prove that this launch wrote it.
        File ffmpeg = new File("/data/data/videomedia.audiovideomixer/ffmpeg");
        ffmpeg.delete();
        try (AppListServer server = new AppListServer(7, -1)) {
            Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
            assertTrue(ffmpeg.canExecute());
            // The fourth line of the script must hand every argument on to the ffmpeg program
            // found on the host.
            assertEquals("exec ffmpeg \"$@\"", java.nio.file.Files.readAllLines(ffmpeg.toPath()).get(3));
            // With neither permission granted, both are requested, WRITE first.
            assertArrayEquals(new String[]{WRITE, READ},
                    shadowOf(splash).getLastRequestedPermission().requestedPermissions);
            LinearLayout adviewer = splash.findViewById(R.id.adviewer);
            assertTrue(adviewer.getChildAt(0) instanceof BannerView);
        }
    }

    @Test
    public void launchAsksOnlyForTheWritePermissionWhenReadIsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // READ is already granted, so the request must hold WRITE alone.
        shadowOf(app).grantPermissions(READ);
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        assertArrayEquals(new String[]{WRITE}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void deniedStorageShowsTheRationaleAndOkAsksAgain() {
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        // With the rationale flag set for READ, a denial must lead to the explanation dialog.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        // Read is granted meanwhile, so the second request is told apart from the first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        // Request code 1 with both permissions denied, as when the user refuses the launch's
        // request.
        splash.onRequestPermissionsResult(1, new String[]{WRITE, READ},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Storage Permission required for this app", message.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A request holding WRITE alone can only have been made after READ was granted, so it
        // shows that OK asked again.
        assertArrayEquals(new String[]{WRITE}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void cancelledPermissionRequestShowsNothing() {
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        // Dialogs left over from the launch are cleared, so any dialog found afterwards was opened
        // by the empty result.
        ShadowDialog.reset();
        // Empty arrays are what an interrupted request delivers; with nothing denied, no dialog
        // may appear even though the rationale flag is set.
        splash.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
