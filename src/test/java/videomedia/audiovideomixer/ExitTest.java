/*
 * Robolectric tests for the Exit screen: how Back on Splash1 reaches it, which app list its grid
 * shows, and which buttons finish it. The first test serves nine live apps and compares the grid
 * with Splash1.moreApps. The second has no server and relies on a list saved through
 * Splash1.saveAppList. The third checks finishing and the ACTION_CLOSE broadcast. Both static
 * lists are emptied before each test, so apps loaded by one test cannot show up in the next.
 */
package videomedia.audiovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppItem;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Before
    public void clearLists() {
        Splash1.featuredApps.clear();
        Splash1.moreApps.clear();
    }

    @Test
    public void backOnSplashOpensExitWhoseGridOpensTheAppLinks() throws Exception {
        // With broken = -1 all nine entries carry a link, so any clicked cell has one to open.
        try (AppListServer server = new AppListServer(9, -1)) {
            Splash1 splash = AppGridTest.launch();
            splash.onBackPressed();
            // Back on Splash1 must start Exit instead of only closing the splash.
            Intent started = shadowOf(splash).getNextStartedActivity();
            assertEquals(Exit.class.getName(), started.getComponent().getClassName());

            Exit exit = Robolectric.buildActivity(Exit.class, started).setup().get();
            GridView grid = exit.findViewById(R.id.gridView1);
            // Nine apps are served but the grid holds three, and they must be the apps Splash1 put
            // in moreApps, compared by name in order.
            assertEquals(3, grid.getAdapter().getCount());
            ArrayList<AppItem> shown = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                shown.add((AppItem) grid.getAdapter().getItem(i));
            }
            assertEquals(AppGridTest.names(Splash1.moreApps), AppGridTest.names(shown));
            // Position 2 is the last of the three cells; the click must start an ACTION_VIEW
            // intent whose data is that item's app link.
            grid.performItemClick(null, 2, 2);
            Intent opened = shadowOf(exit).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(((AppItem) grid.getAdapter().getItem(2)).getAppLink(), opened.getDataString());
        }
    }

    @Test
    public void withNoLiveListTheGridShowsAndOpensTheSavedOne() {
        // No server is running and moreApps is empty, so Exit falls back to the list stored here
        // under GRID_BACK_KEY, which must give two items, the second named Saved 7.
        new Splash1().saveAppList(RuntimeEnvironment.getApplication(), AppGridTest.savedApps(6, 8), Splash1.GRID_BACK_KEY);
        Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
        GridView grid = exit.findViewById(R.id.gridView1);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Saved 7", ((AppItem) grid.getAdapter().getItem(1)).getAppName());
        grid.performItemClick(null, 1, 1);
        assertEquals("market://details?id=saved7", shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitClosesTheAppAndCancelOrBackArrowCloseOnlyExit() {
        Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
        // Back alone must leave Exit open; only set_exit finishes it.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.set_exit).performClick();
        assertTrue(exit.isFinishing());

        for (int button : new int[]{R.id.set_cancel, R.id.back}) {
            Exit closing = Robolectric.buildActivity(Exit.class).setup().get();
            // Broadcasts are cleared for each button, so the last one recorded comes from this
            // click.
            shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
            closing.findViewById(button).performClick();
            assertTrue(closing.isFinishing());
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            // Cancel and the back arrow must both finish Exit and send ACTION_CLOSE as the latest
            // broadcast.
            assertEquals("ACTION_CLOSE", sent.get(sent.size() - 1).getAction());
        }
    }
}
