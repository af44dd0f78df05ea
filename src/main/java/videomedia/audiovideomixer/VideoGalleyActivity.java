/*
 * Lists the device's videos from the MediaStore external collection and hands the tapped video's
 * file path to AddAudioActivity under the extra "key". onCreate shows a banner when AdUtils
 * enables ads and hides its container otherwise. It then binds the ListView before loadVideos,
 * which needs it for the adapter. The query cursor is kept so that a tap can read its row.
 */
package videomedia.audiovideomixer;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.AdUtils;
import unnamed.VideoItem;
import unnamed.VideoListAdapter;
import unnamed.BannerRequest;
import unnamed.BannerSize;
import unnamed.BannerView;

public class VideoGalleyActivity extends BaseActivity implements AdapterView.OnItemClickListener  {
	/**
	 * Its row order matches list positions, because loadVideos adds one item per row in cursor
	 * order.
	 */
	Cursor videoCursor;
	ListView videoList;
	public void bindViews() {
		videoList = findViewById(R.id.ListView);
		}

	public void loadVideos() {
		final String[] projection = { MediaStore.Video.Media._ID,
		MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION,MediaStore.Video.Media.SIZE, MediaStore.Video.Media.MIME_TYPE };
		 // managedQuery ties the cursor's lifecycle to the activity. Null selection and sort
		 // return all videos in the provider's default order.
		 videoCursor = managedQuery(
		MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
		null);
		final ArrayList<VideoItem> videoItems = new ArrayList<VideoItem>();
		// An empty result skips the loop and leaves an empty adapter.
		if (videoCursor.moveToFirst()) {
			do {
				VideoItem videoItem = new VideoItem();
				videoItem.path = videoCursor.getString(videoCursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
				
				videoItem.title = videoCursor.getString(videoCursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
				Log.v("", videoItem.title);
				videoItem.mimeType = videoCursor.getString(videoCursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
				Log.v("", videoItem.mimeType);
				// Duration and size are read as strings and passed to the setters unconverted.
				videoItem.setDuration(videoCursor.getString(videoCursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
				videoItem.setSize(videoCursor.getString(videoCursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
				videoItems.add(videoItem);
			} while (videoCursor.moveToNext());
			}
		VideoListAdapter adapter = new VideoListAdapter(
		VideoGalleyActivity.this, videoItems);
		videoList.setAdapter(adapter);
		videoList.setOnItemClickListener(this);
		}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_galley);
	
		
		if (AdUtils.isAdEnabled(VideoGalleyActivity.this)) {
		
			
			BannerView bannerView = new BannerView(VideoGalleyActivity.this);
			bannerView.setAdSize(BannerSize.STANDARD);
			bannerView.setAdUnitId(AdUtils.bannerUnitId);
			   RelativeLayout adContainer = findViewById(R.id.adView);
			   adContainer.addView(bannerView);
			BannerRequest adRequest = new BannerRequest.Builder().build();
			bannerView.loadRequest(adRequest);
		
		} else {
			RelativeLayout adContainer = findViewById(R.id.adView);
			adContainer.setVisibility(View.GONE);
		}
	
		bindViews();
		loadVideos();
		
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// moveToPosition is false for an out-of-range position, in which case the tap does
		// nothing.
		if (videoCursor.moveToPosition(position)) {
			int columnIndex = videoCursor
			.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
			String path = videoCursor.getString(columnIndex);
		
			Bundle b = new Bundle();
			b.putString("key", path);
			Intent intent = new Intent(VideoGalleyActivity.this,
			AddAudioActivity.class);
			intent.putExtras(b);
			startActivity(intent);
		
			}
	
		
		}


	}
