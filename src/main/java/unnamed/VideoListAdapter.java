/*
 * Adapts a list that holds VideoItem objects or path strings to rows of one layout. getView picks
 * the texts by each element's runtime type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import videomedia.audiovideomixer.R;

/**
 * Rows of the gallery (a VideoItem: its title and duration) and of the saved list (a path: the
 * file's name).
 */
public class VideoListAdapter extends BaseAdapter {
    private final Context context;
    private final List<?> videos;

    public VideoListAdapter(Context context, List<?> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps its old texts, so each branch below sets both the title and the
        // duration.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.video_row, parent, false);
        TextView title = row.findViewById(R.id.tvVideoTitle);
        TextView duration = row.findViewById(R.id.tvVideoDuration);
        Object video = videos.get(position);
        // For a VideoItem, the row shows its title and the formatted duration it holds, which
        // stays empty when no duration was set.
        if (video instanceof VideoItem) {
            title.setText(((VideoItem) video).title);
            duration.setText(((VideoItem) video).duration);
        } else {
            // Any element that is not a VideoItem is taken as a path string. Only its file name is
            // shown, with a blank duration.
            title.setText(new File((String) video).getName());
            duration.setText("");
        }
        return row;
    }
}
