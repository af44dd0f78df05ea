/*
 * Backs a grid of AppItem entries. getView inflates a cell or reuses a recycled one, writes the
 * app's name, and passes the icon view and icon address to loadIcon. loadIcon serves a bitmap from
 * the icons map when it has one. Otherwise it shows a placeholder, decodes the address on the
 * thread pool, stores the result in the map, and sets it only if the view's tag still names that
 * address. The apps list is the caller's own reference, so later changes to it show through
 * getCount and getView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import videomedia.audiovideomixer.R;

/**
 * Cells of the app grids: each shows the app's name and its icon, which is fetched from the
 * icon address off the main thread and kept for the cells drawn again.
 */
public class AppGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<AppItem> apps;
    /**
     * Decoded icons keyed by address. The map is written only in onPostExecute, on the main
     * thread. Nothing is ever removed, so it grows with each distinct address.
     */
    private final Map<String, Bitmap> icons = new HashMap<String, Bitmap>();

    public AppGridAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell still shows the previous app, so the name and the icon below must be set
        // on every call.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        AppItem app = apps.get(position);
        ((TextView) cell.findViewById(R.id.tvAppName)).setText(app.getAppName());
        loadIcon(cell.findViewById(R.id.ivAppIcon), app.getAppIcon());
        return cell;
    }

    private void loadIcon(final ImageView iconView, final String address) {
        // The tag records which address this view now waits for. A later call for the same reused
        // view overwrites it, and the check in onPostExecute relies on that.
        iconView.setTag(address);
        Bitmap icon = icons.get(address);
        if (icon != null) {
            iconView.setImageBitmap(icon);
            return;
        }
        // Replaces any icon left over from the cell's previous app while the fetch runs.
        iconView.setImageResource(R.drawable.icon_placeholder);
        // The thread pool executor lets several icons download at once instead of queuing one
        // after another.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // A failed open or read yields null here, so nothing is cached and the placeholder
                // stays. The next getView for that address tries again.
                try (InputStream in = new URL(address).openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap fetched) {
                if (fetched != null) {
                    icons.put(address, fetched);
                    // The cell may have been reused for another app in the meantime.
                    if (address.equals(iconView.getTag())) {
                        iconView.setImageBitmap(fetched);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
