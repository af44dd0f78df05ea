/*
 * Robolectric tests of the Splash1 app grid. They are driven by AppListServer, shadowed
 * connectivity and the saved lists. AppListServer is built with an entry count and the index of an
 * entry that lacks a field, or -1 for none. clearLists grants two permissions and empties
 * Splash1's static featuredApps and moreApps, which otherwise survive between tests. The cases
 * cover how a fetched list splits into six featured apps and the rest, saving and reloading both
 * lists, the grid height per row, the offline fallback, the connectivity receiver's delayed fetch
 * and rebuild, and the network checks on taps and on the rate link.
 */
package videomedia.audiovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import unnamed.AdUtils;
import unnamed.AppItem;

@RunWith(RobolectricTestRunner.class)
public class AppGridTest {

    @Before
    public void clearLists() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Splash1Test.READ, Splash1Test.WRITE);
        Splash1.featuredApps.clear();
        Splash1.moreApps.clear();
    }

    /**
     * Clears the active network so the screen's connectivity checks find none. The change lasts
     * for the rest of the test.
     */
    static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static Splash1 launch() throws InterruptedException {
        return launchController().get();
    }

    /**
     * setup drives the activity through create and resume. The list arrives off the main thread,
     * so the controller is returned only after the grid has an adapter.
     */
    static ActivityController<Splash1> launchController() throws InterruptedException {
        ActivityController<Splash1> controller = Robolectric.buildActivity(Splash1.class).setup();
        GridView grid = controller.get().findViewById(R.id.gridView1);
        Host.waitFor(() -> grid.getAdapter() != null);
        return controller;
    }

    static Set<String> names(ArrayList<AppItem> apps) {
        Set<String> names = new HashSet<>();
        for (AppItem app : apps) {
            names.add(app.getAppName());
        }
        return names;
    }

    /**
     * Makes to minus from entries, each named "Saved i" with its own market link. For example,
     * savedApps(0, 4) gives Saved 0 to Saved 3.
     */
    static ArrayList<AppItem> savedApps(int from, int to) {
        ArrayList<AppItem> apps = new ArrayList<>();
        for (int i = from; i < to; i++) {
            AppItem app = new AppItem();
            app.setAppName("Saved " + i);
            app.setAppLink("market://details?id=saved" + i);
            app.setAppIcon("http://127.0.0.1:1/none.png");
            apps.add(app);
        }
        return apps;
    }

    @Test
    public void onlineLaunchFillsTheGridAndSavesBothLists() throws Exception {
        // With seven entries, the first six become featuredApps and the seventh becomes moreApps.
        // Each list is saved under its own key and read back below; the comparison uses sets, so
        // order is not checked.
        try (AppListServer server = new AppListServer(7, -1)) {
            Splash1 splash = launch();
            assertEquals(Set.of("App 0", "App 1", "App 2", "App 3", "App 4", "App 5"), names(Splash1.featuredApps));
            assertEquals(Set.of("App 6"), names(Splash1.moreApps));
            assertEquals(names(Splash1.featuredApps), names(Splash1.loadAppList(splash, "applistmain")));
            assertEquals(Set.of("App 6"), names(Splash1.loadAppList(splash, "appgridback")));

            GridView grid = splash.findViewById(R.id.gridView1);
            assertEquals(6, grid.getAdapter().getCount());
            for (int i = 0; i < 6; i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                ImageView icon = cell.findViewById(R.id.ivAppIcon);
                assertEquals(Splash1.featuredApps.get(i).getAppName(),
                        ((TextView) cell.findViewById(R.id.tvAppName)).getText().toString());
                // The icon arrives through AppGridAdapter's background fetch, so the test waits
                // for a BitmapDrawable instead of checking at once.
                assertTrue(Host.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable));
            }
            View cell = grid.getAdapter().getView(0, null, grid);
            cell.measure(0, 0);
            // Six cells in three columns make two rows, so the grid's height is set to twice one
            // measured cell.
            assertEquals(2 * cell.getMeasuredHeight(), grid.getLayoutParams().height);
        }
    }

    @Test
    public void gridHeightIsOneCellTimesTheRows() {
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        GridView grid = splash.findViewById(R.id.gridView1);
        // Rows are the item count divided by 3, rounded up: 7 gives 3, 6 gives 2, and 3 or 2 give
        // 1.
        int[][] itemsAndRows = {{7, 3}, {6, 2}, {3, 1}, {2, 1}};
        for (int[] case_ : itemsAndRows) {
            grid.setAdapter(new unnamed.AppGridAdapter(splash, savedApps(0, case_[0])));
            // Each pass sets a fresh adapter and then recomputes the height, so an earlier case's
            // height does not carry over.
            Splash1.setGridHeight(grid, 3);
            View cell = grid.getAdapter().getView(0, null, grid);
            cell.measure(0, 0);
            assertEquals(case_[0] + " items", case_[1] * cell.getMeasuredHeight(), grid.getLayoutParams().height);
        }
    }

    @Test
    public void anEntryMissingAFieldEndsTheListAndKeepsTheEntriesBeforeOrNone() throws Exception {
        // In eight entries the fourth lacks a field, so parsing stops there. Only App 0 to App 2
        // are kept, and with fewer than six apps nothing reaches moreApps.
        try (AppListServer server = new AppListServer(8, 3)) {
            launch();
            assertEquals(Set.of("App 0", "App 1", "App 2"), names(Splash1.featuredApps));
            assertTrue(Splash1.moreApps.isEmpty());
        }
        // Cleared by hand because a second launch runs within the same test.
        Splash1.featuredApps.clear();
        // Here the very first entry is broken, so the grid gets an adapter that has no cells.
        try (AppListServer server = new AppListServer(2, 0)) {
            Splash1 splash = launch();
            assertEquals(0, ((GridView) splash.findViewById(R.id.gridView1)).getAdapter().getCount());
        }
    }

    @Test
    public void offlineLaunchShowsTheSavedListOrNothing() throws Exception {
        // Offline and with nothing saved, no adapter is set at all. This differs from the broken
        // online list above, which gets an adapter with zero cells.
        goOffline();
        Splash1 empty = Robolectric.buildActivity(Splash1.class).setup().get();
        assertNull(((GridView) empty.findViewById(R.id.gridView1)).getAdapter());

        // Saving under the featured key is enough for the next offline launch to show those four
        // apps, in their saved order.
        new Splash1().saveAppList(RuntimeEnvironment.getApplication(), savedApps(0, 4), "applistmain");
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        GridView grid = splash.findViewById(R.id.gridView1);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("Saved 2", ((AppItem) grid.getAdapter().getItem(2)).getAppName());
    }

    @Test
    public void connectivityBroadcastsFetchOnceAfterFourSecondsOrRebuildTheGridWhileShown() throws Exception {
        try (AppListServer server = new AppListServer(7, -1)) {
            ActivityController<Splash1> controller = launchController();
            Splash1 splash = controller.get();
            GridView grid = splash.findViewById(R.id.gridView1);
            assertTrue(Host.waitFor(() -> Splash1.featuredApps.size() == 6));
            // Emptied so that the delayed fetch shows up as six entries again.
            Splash1.featuredApps.clear();
            // Two broadcasts in a row start one fetch.
            splash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            splash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // At 3900 ms after the two broadcasts nothing has been fetched. The next 200 ms
            // crosses the four-second delay, which starts a single fetch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
            assertTrue(Splash1.featuredApps.isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The fetch runs on AsyncTask's serial executor. Queuing a countdown behind it and
            // waiting ensures the fetch has finished, and idling the main looper then delivers its
            // result.
            CountDownLatch fetchesDone = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(fetchesDone::countDown);
            fetchesDone.await();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(6, Splash1.featuredApps.size());

            Object before = grid.getAdapter();
            // With the server closed, a broadcast while the screen is shown still replaces the
            // adapter with a new one over six apps.
            server.close();
            splash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
            assertTrue(grid.getAdapter() != before);
            assertEquals(6, grid.getAdapter().getCount());

            // Once the screen is gone, a broadcast no longer reaches it.
            before = grid.getAdapter();
            controller.pause().stop().destroy();
            // The broadcast is sent through the application because the activity is destroyed.
            // 4100 ms covers the delay, yet the adapter must stay the same object.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
            assertTrue(grid.getAdapter() == before);
        }
    }

    @Test
    public void tappingACellOpensItsLinkOnlyWithANetwork() throws Exception {
        try (AppListServer server = new AppListServer(7, -1)) {
            Splash1 splash = launch();
            GridView grid = splash.findViewById(R.id.gridView1);
            // Tapping position 4 must open the fifth featured app's link with ACTION_VIEW.
            grid.performItemClick(null, 4, 4);
            Intent opened = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(Splash1.featuredApps.get(4).getAppLink(), opened.getDataString());

            goOffline();
            // Offline, a tap starts no activity and only shows a toast.
            grid.performItemClick(null, 1, 1);
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void rateLinkOpensTheMarketOnlyWithANetwork() throws Exception {
        try (AppListServer server = new AppListServer(7, -1)) {
            Splash1 splash = launch();
            // Online, the rate view opens AdUtils.rateUrl. Offline it shows a toast whose text
            // differs from the grid's.
            splash.findViewById(R.id.rate).performClick();
            Intent opened = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(AdUtils.rateUrl, opened.getDataString());

            goOffline();
            splash.findViewById(R.id.rate).performClick();
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
        }
    }
}
