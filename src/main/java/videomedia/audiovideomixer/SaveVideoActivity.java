/*
 * Lists the videos that VideoUtils.getVideoFiles finds in the app folder. A tap opens
 * Video_preview with the path under "key" and closes this screen. A long press asks for
 * confirmation, deletes the file and rebuilds the list. Each handler calls getVideoFiles again and
 * indexes it by row position, so it relies on the folder listing keeping the same order as when
 * the adapter was built. Back returns to Splash1.
 */
package videomedia.audiovideomixer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;

import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.VideoListAdapter;
import unnamed.VideoUtils;

public class SaveVideoActivity extends BaseActivity {
    VideoListAdapter adapter;
    private ListView listView;

    public void setupList() {

        listView = findViewById(R.id.lstfavouriteVideo);

        // The adapter gets one listing, and the click handlers below fetch their own listings
        // later.
        adapter = new VideoListAdapter(SaveVideoActivity.this, VideoUtils.getVideoFiles(VideoUtils.folderName));
        listView.setAdapter(adapter);
        System.out.println("DD--" + VideoUtils.getVideoFiles(VideoUtils.folderName));
        System.out.println("DD--" + VideoUtils.getVideoFiles(VideoUtils.folderName).size());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Takes the path from a fresh listing at the tapped row position. The preview
                // screen reads it from the "key" extra.
                String path = VideoUtils.getVideoFiles(VideoUtils.folderName).get(position);
                Bundle bi = new Bundle();
                bi.putString("key", path);
                Intent in = new Intent(SaveVideoActivity.this, Video_preview.class);
                in.putExtras(bi);
                startActivity(in);
                finish();
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, final long id) {

                System.out.println("DDD-");
                final AlertDialog.Builder dialog = new AlertDialog.Builder(SaveVideoActivity.this);
                dialog.setMessage("Are you sure to delete ?");
                dialog.setCancelable(true);
                dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If the file no longer exists, nothing is deleted, but the list is still
                        // rebuilt.
                        String vpath = VideoUtils.getVideoFiles(VideoUtils.folderName).get(position);
                        File videoFile = new File(vpath);
                        if (videoFile.exists()) {
                            videoFile.delete();
                        }

                        // A new adapter over a fresh listing makes the deleted row disappear.
                        listView = findViewById(R.id.lstfavouriteVideo);
                        adapter = new VideoListAdapter(SaveVideoActivity.this, VideoUtils.getVideoFiles(VideoUtils.folderName));
                        listView.setAdapter(adapter);
                    }

                });
                dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });
                dialog.create().show();
                // Returning true consumes the long press, so the regular item click does not fire
                // as well.
                return true;
            }
        });
    }


    @Override
    public void onBackPressed() {
        // With CLEAR_TOP, if Splash1 is already in the back stack, the activities above it are
        // cleared instead of a second copy being stacked.
        Intent i = new Intent(this, Splash1.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_video);
        setupList();
        // The native banner loads into native_ad_container after the list is set up.
        AdManager.loadNativeBanner(SaveVideoActivity.this, findViewById(R.id.native_ad_container));

    }
}
