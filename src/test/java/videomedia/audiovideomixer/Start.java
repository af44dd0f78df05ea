/*
 * Launches Splash1 and prints a text picture of its screen instead of asserting anything: the
 * labels of three buttons, then one line per grid app with its name and icon width. Host.waitFor
 * gives the grid's adapter and each icon's bitmap up to ten seconds to arrive. If the adapter
 * never arrives, the grid is printed as empty and the run does not fail.
 */
package videomedia.audiovideomixer;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches Splash1 under Robolectric as a phone would, lets the app-list fetch finish
 * and prints what the screen shows. Not a test; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        GridView grid = splash.findViewById(R.id.gridView1);
        // The wait's result is ignored, so a timeout ends in the empty-grid line and not in a
        // failure.
        Host.waitFor(() -> grid.getAdapter() != null);
        StringBuilder screen = new StringBuilder("\n=== Splash1 ===\n");
        for (int id : new int[]{R.id.ivstart, R.id.ivalbum, R.id.rate}) {
            // Each of these ids is a ViewGroup whose first child is the TextView holding its
            // label.
            screen.append('[').append(((TextView) ((ViewGroup) splash.findViewById(id)).getChildAt(0)).getText()).append("]\n");
        }
        ListAdapter apps = grid.getAdapter();
        screen.append("App grid:").append(apps == null ? " (empty)" : "").append('\n');
        for (int i = 0; apps != null && i < apps.getCount(); i++) {
            // With no view to reuse, the adapter builds a new cell, and its icon is awaited before
            // its width is read.
            View cell = apps.getView(i, null, grid);
            ImageView icon = cell.findViewById(R.id.ivAppIcon);
            Host.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
            screen.append("  ").append(((TextView) cell.findViewById(R.id.tvAppName)).getText())
                    .append(" (icon ").append(icon.getDrawable().getIntrinsicWidth()).append(" px)\n");
        }
        System.out.println(screen);
    }
}
