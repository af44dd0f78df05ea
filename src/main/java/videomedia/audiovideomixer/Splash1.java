/*
 * Runs the app's start screen. At creation it sets up the Facebook SDK and ads, calls
 * NativeLoader, copies the bundled ffmpeg asset into the app's data directory and makes it
 * executable, and asks for storage permissions. It then wires the start, album, rate and app-grid
 * taps. The promoted-app list comes from the server through FetchAppsTask: the first six entries
 * go to featuredApps and the rest to moreApps, and each list is saved to SharedPreferences as Gson
 * JSON. When offline, the saved featured list is shown instead. The static lists, the
 * fetchedFromServer flag, ConnectivityReceiver and scheduleFetch together decide when a fetch is
 * retried after connectivity changes.
 */
package videomedia.audiovideomixer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import unnamed.AppItem;
import unnamed.AdUtils;
import unnamed.ServerRequest;
import unnamed.AppGridAdapter;
import unnamed.AssetFileWriter;
import unnamed.NativeLoader;

public class Splash1 extends Activity {

	private AppGridAdapter appAdapter;
	/**
	 * Static, so it outlives this activity within the process; onCreate skips fetching and redraws
	 * from memory when it is non-empty.
	 */
	public static ArrayList<AppItem> featuredApps = new ArrayList<AppItem>();
	
	private  boolean pendingFlag = false;
	
	GridView appGrid;
	/**
	 * Holds server entries from index 6 onward; it is saved under GRID_BACK_KEY, but the grid here
	 * only shows featuredApps.
	 */
	public static ArrayList<AppItem> moreApps = new ArrayList<AppItem>();

	CardView  startCard,albumCard;
	private RelativeLayout rateLayout;
	
	/**
	 * Set as a side effect of hasStoragePermissions.
	 */
	private int writePermission;
	
	boolean networkReady;
	
	/**
	 * Preference key for the saved featured list, written in handleResult and read by
	 * showSavedApps.
	 */
	String APP_LIST_KEY = "applistmain";
	/**
	 * Asset names that extractFfmpeg copies, each to the same name under the app data directory.
	 */
	String [] ffmpegAssets = { "ffmpeg" };
	
	/**
	 * Set to true when scheduleFetch starts a fetch or a non-null result arrives; cleared by the
	 * offline path in onCreate and by ConnectivityReceiver.
	 */
	boolean fetchedFromServer = false;
	
	String permissionMessage = "Storage Permission required for this app";
	
	
	
	/**
	 * JSON names expected from the server: an array under "data" whose objects each carry the four
	 * string fields below.
	 */
	static String KEY_DATA = "data";
	static String KEY_APP_NAME = "app_name";
	static String KEY_APP_LINK = "app_link";
	static String KEY_APP_ICON = "app_icon";
	static String KEY_ACCOUNT_LINK = "account_link";

	

	/**
	 * Gson needs the TypeToken to keep the ArrayList<AppItem> element type; when nothing is stored
	 * under the key, the null string decodes to null, which callers must check.
	 */
	public static ArrayList<AppItem> loadAppList(Context ctx, String listKey) {

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(ctx);

		String appListJsonStr = prefs.getString(listKey,
				null);
		Gson gson = new Gson();
		TypeToken<ArrayList<AppItem>> typeToken = new TypeToken<ArrayList<AppItem>>() {
		};
		ArrayList<AppItem> appList = gson.fromJson(appListJsonStr, typeToken.getType());
		return appList;

	}
	/**
	 * Requests only the permissions still missing, with request code
	 * MY_PERMISSIONS_REQUEST_ACCESS_ALL_STORAGE. It returns false when a request was issued (the
	 * answer arrives later in onRequestPermissionsResult) and true when both are already granted.
	 */
	private boolean hasStoragePermissions() {
		int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.READ_EXTERNAL_STORAGE);
		writePermission = ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE);
		List<String> listPermissionsNeeded = new ArrayList<>();
		if (writePermission != PackageManager.PERMISSION_GRANTED) {
		    listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (readPermission != PackageManager.PERMISSION_GRANTED){
		    listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		if (!listPermissionsNeeded.isEmpty()) {
		   ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),MY_PERMISSIONS_REQUEST_ACCESS_ALL_STORAGE);
		    return false;
		}
		return true;
	}
	private void openGallery() {
		Intent getGallery = new Intent(getApplicationContext(),VideoGalleyActivity.class);
		// With CLEAR_TOP, an existing gallery instance in the task is brought forward and the
		// activities above it are finished.
		getGallery.addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(getGallery);
		}
	private void openSaveVideo() {
		Intent save = new Intent(getApplicationContext(),SaveVideoActivity.class);
		save.addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(save);
		}
	public void initLibrary() {
		NativeLoader.init(NativeLoader.config);
		}
	BroadcastReceiver networkReceiver;
	/**
	 * Waits 4000 ms and then fetches only if no server result has arrived and no fetch has been
	 * started since the last connectivity broadcast, and a network is up, so a burst of
	 * broadcasts leads to one fetch rather than repeated requests.
	 */
	public void scheduleFetch(final Context ctx) {
		System.out.println("DD-okok");
		// Handler() binds to the calling thread's looper; onReceive runs on the main thread, so
		// the runnable and the AsyncTask start both happen there.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				if (!fetchedFromServer){
					if (isNetworkAvailable()) {
						try {
							// Lists filled by an earlier fetch are only redrawn. Setting the flag
							// before execute makes any other queued runnable skip.
							if (featuredApps.size() == 0) {
								fetchedFromServer = true;
								new FetchAppsTask(AdUtils.appListUrl, ctx).execute();
							} else {
								showAppGrid(ctx);
							}
						} catch (Exception e) {}
					}
				}
			}
		}, 4000);
	}

	/**
	 * Rewrites the whole list each call; commit writes synchronously on the calling thread.
	 */
	void saveAppList(Context context, ArrayList<AppItem> appList, String listKey) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = prefs.edit();
		Gson gson = new Gson();
		edit.putString(listKey, gson.toJson(appList));
		edit.commit();
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// Counts a connection still being set up, so a fetch can start before the link fully
		// works.
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * Runs on the main thread from onCreate, blocking until the copy and the chmod finish. An
	 * IOException on one asset is printed and the loop moves on to the next.
	 */
	public void extractFfmpeg() {
		InputStream inputStream;
		for (int idx = 0; idx < ffmpegAssets.length; idx++) {
			try {
				inputStream = getAssets().open(ffmpegAssets[idx]);
				AssetFileWriter assetWriter = new AssetFileWriter(
						inputStream, "/data/data/videomedia.audiovideomixer/"
								+ ffmpegAssets[idx]);
				assetWriter.write();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			// Mode 750 gives the owner read, write and execute, the group read and execute, and
			// others nothing, so the app's own user can run the binary.
			String[] progArray = {
					"/system/bin/chmod",
					"750",
					"/data/data/videomedia.audiovideomixer/ffmpeg" };
			ProcessBuilder processBuilder = new ProcessBuilder(progArray);
			Process process = processBuilder.start();
			try {
				// Waiting for the exit makes the mode change complete before destroy releases the
				// process.
				process.waitFor();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			process.destroy();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread.
	 * The URL comes from the constructor, and execute() is called with no arguments.
	 */
	class FetchAppsTask extends AsyncTask<String, Void, JSONObject> {

		String url;
		JSONArray apps = new JSONArray();
		Context appContext;

		FetchAppsTask(String url, Context appContext) {
			this.url = url;
			this.appContext = appContext;
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			return fetchJson(params);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Both lists are emptied before the request, so a failed request leaves them empty.
			// showAppGrid then gets no items, and setGridHeight returns early.
			Splash1.featuredApps.clear();
			Splash1.moreApps.clear();
		}

		@Override
		protected void onPostExecute(JSONObject jsonObject) {
			handleResult(jsonObject);
		}

		protected JSONObject fetchJson(String... params) {
			return new ServerRequest().getJson(url);
		}

		/**
		 * A null result leaves fetchedFromServer as it was; a later connectivity broadcast clears
		 * it, so the fetch can be tried again. The grid is still rebuilt with whatever the lists
		 * hold.
		 */
		protected void handleResult(JSONObject json) {
			AppItem appData = null;

			if (json != null) {

				fetchedFromServer = true;

				try {
					// A missing "data" key or a missing field in any entry throws JSONException;
					// the catch ends parsing and keeps the items added so far.
					apps = json.getJSONArray(KEY_DATA);
					for (int idx = 0; idx < apps.length(); idx++) {
						appData = new AppItem();
						JSONObject appObj = apps.getJSONObject(idx);

						String appName = appObj.getString(KEY_APP_NAME);
						String appLink = appObj.getString(KEY_APP_LINK);
						String accountLink = appObj
								.getString(KEY_ACCOUNT_LINK);
						String appIconUrl = appObj.getString(KEY_APP_ICON);

						appData.setAppName(appName);
						appData.setAppLink(appLink);
						appData.setAccountLink(accountLink);
						appData.setAppIcon(appIconUrl);

						// For example, 10 entries give 6 featured and 4 more. Each add reshuffles
						// and re-saves its list, so the saved order is the final shuffled order.
						if (idx < 6) {
							featuredApps.add(appData);
							Collections.shuffle(featuredApps);
							saveAppList(appContext, featuredApps, APP_LIST_KEY);

						} else {

							moreApps.add(appData);
							Collections.shuffle(moreApps);
							saveAppList(appContext, moreApps, GRID_BACK_KEY);

						}

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Also runs on a null result, redrawing whatever the lists now hold.
			showAppGrid(appContext);
		}
	}

	/**
	 * Preference key under which handleResult saves moreApps.
	 */
	public static  String GRID_BACK_KEY = "appgridback";
	  /**
	   * A new adapter is built on the shared static featuredApps on each call. appGrid must
	   * already be bound, which onCreate does before any fetch or redraw.
	   */
	  void showAppGrid(Context ctx) {

		appAdapter = new AppGridAdapter(ctx, featuredApps);

		appGrid.setAdapter(appAdapter);

		setGridHeight(appGrid, 3);

	}
	 /**
	  * Takes the first item's measured height for every row. measure(0, 0) passes UNSPECIFIED
	  * specs, so the item reports its natural size. Rows are the ceiling of items / columns: 7
	  * items in 3 columns give fullRows 2 plus 1 for the remainder, so 3 rows and height 3h.
	  */
	 public static void setGridHeight(GridView gridView, int columns) {
	        ListAdapter gridAdapter = gridView.getAdapter();
	        if (gridAdapter == null || gridAdapter.getCount() == 0) {
	            // pre-condition: getView(0) below needs at least one item
	            return;
	        }

	        int totalHeight = 0;
	        int items = gridAdapter.getCount();
	        int rows = 0;

	        View listItem = gridAdapter.getView(0, null, gridView);
	        listItem.measure(0, 0);
	        totalHeight = listItem.getMeasuredHeight();

	        // With columns or fewer items, the height stays that of one row.
	        if( items > columns ){
	            int fullRows = items/columns;
	            rows = items % columns == 0 ? fullRows : fullRows + 1;
	            totalHeight *= rows;
	        }

	        ViewGroup.LayoutParams params = gridView.getLayoutParams();
	        params.height = totalHeight;
	        gridView.setLayoutParams(params);
	        System.out.println("DD Height-" + totalHeight);

	    }
	 /**
	  * Reads the list from preferences again and binds the grid to that copy rather than to
	  * featuredApps.
	  */
	 void showSavedApps(Context ctx) {
			
			ArrayList<AppItem> gridLinks;
			AppGridAdapter gridAdapter;
			gridLinks = loadAppList(Splash1.this, APP_LIST_KEY);
			gridAdapter = new AppGridAdapter(ctx, gridLinks);
			appGrid.setAdapter(gridAdapter);
			setGridHeight(appGrid, 3);

		}
	private final static int MY_PERMISSIONS_REQUEST_ACCESS_ALL_STORAGE = 1;
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.splash);
			
		
			// The SDK is initialized before activateApp, which logs the app activation through it.
			FacebookSdk.sdkInitialize(getApplicationContext());
			AppEventsLogger.activateApp(this);
			AdUtils.loadBanner(this,
					 findViewById(R.id.adviewer));
		
			AdUtils.loadInterstitial(this,AdUtils.interstitialId);

			
			// Both run synchronously before any view is bound.
			initLibrary();
			extractFfmpeg();
			
		
		
			startCard = findViewById(R.id.ivstart);
			albumCard = findViewById(R.id.ivalbum);
			rateLayout = findViewById(R.id.rate);
			
		
			
			
			// Runs on API 22 and up. The return value is ignored, so setup continues while the
			// system dialog is shown.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){ 
		          hasStoragePermissions();
			  }
			
			
		
		
			
			
		
			appGrid = findViewById(R.id.gridView1);
		
			
			
		
			startCard.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View arg0) {
				AdUtils.showInterstitial(Splash1.this, AdUtils.startInterstitialId);
				// The interstitial is requested before navigating, whereas the album card below
				// navigates first and then shows a loaded ad.
				openGallery();
			}
		});
			albumCard.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View arg0) {
				openSaveVideo();
				if (AdUtils.interstitialAd.isAdLoaded()) {
					AdUtils.interstitialAd.showAd();
				}
			}
		});
	
			rateLayout.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				if (isNetworkAvailable()) {
					try {
						Uri uri = Uri.parse(AdUtils.rateUrl);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						// With no app able to handle the rate URI, a toast is shown; any other
						// exception is ignored.
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							
							 Toast.makeText(getApplicationContext(),  " unable to find market app", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						
					}
				} else {

					 Toast.makeText(getApplicationContext(),  "No Internet Connection Available", Toast.LENGTH_SHORT).show();

				}

			}
		});
	
			appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		     @Override
		     public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		     	
		 			if (isNetworkAvailable()) {
		 				try {

		 					// The position indexes the grid's own list: featuredApps after
		 					// showAppGrid, the saved list after showSavedApps.
		 					Uri uri = Uri.parse(((AppItem) parent.getItemAtPosition(position)).getAppLink());
		 					Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		 					startActivity(intent);
		 				} catch (Exception e) {
		 					
		 				}
		 			} else {

		 				 Toast.makeText(Splash1.this,
		 						  "Start Internet Connection",Toast.LENGTH_SHORT).show();

		 			}

		 		}
		 	});
			
			
			
			
		
			networkReady = true;
			// Three cases: empty lists and online start a fetch; empty lists and offline show the
			// saved list if one exists; filled lists from an earlier instance are redrawn. This
			// fetch does not set fetchedFromServer; only a non-null result does.
			if (featuredApps.size() == 0) {
				if (isNetworkAvailable()) {
			
					new FetchAppsTask(AdUtils.appListUrl, Splash1.this)
							.execute();
				} else
				{	fetchedFromServer = false;
				ArrayList<AppItem> gridLinks;
				gridLinks = loadAppList(Splash1.this, APP_LIST_KEY);
								
				// Null when no list was ever saved; the grid is then left without an adapter.
				if (gridLinks != null) {
					System.out.println("DD-" + gridLinks);
					showSavedApps(Splash1.this);

				}

				}

			} else {
				showAppGrid(Splash1.this);
			}
			
			// Registered here so a later connection can trigger a fetch through scheduleFetch;
			// unregistered in onDestroy.
			networkReceiver = new ConnectivityReceiver();
			 IntentFilter filter = new IntentFilter();
			 // Both wifi state changes and general connectivity changes reach the receiver.
			 filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
			 filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			 registerReceiver(networkReceiver, filter);
		
		}
	 
	 /**
	  * Tied to the enclosing activity's fields; each qualifying broadcast queues its own delayed
	  * runnable through scheduleFetch.
	  */
	 public class ConnectivityReceiver extends BroadcastReceiver {
		 boolean firstEvent = true;
		
		 @Override
		 public void onReceive(Context context, Intent intent) {
		
		  Log.d("Network Available ", "Flag No 11");
		  if (firstEvent){
		
		   firstEvent = false;
		   networkReady = true;
		   Log.d("Network Available ", "Flag No 22");
		  }
		   	
		  ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		  NetworkInfo wifiNwInfo = conMgr
		    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		  NetworkInfo mobileNwInfo = conMgr
		    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		
		  // either network type may be missing on the device
		  if ((wifiNwInfo != null && wifiNwInfo.isAvailable()) || (mobileNwInfo != null && mobileNwInfo.isAvailable())   ){
		
		   Log.d("Network Available ", "Flag No 1");
		   if (isNetworkAvailable()) {
		    Log.d("Network Available ", "Flag No 2");
		    
		    
		    scheduleFetch(context);
		    networkReady = false;
		    // Cleared after scheduling, which still works because the runnable reads the flag when
		    // it runs 4000 ms later.
		    fetchedFromServer = false;
		    
		   }
		
		  }
		 }
		}
	 
	
	 /**
	  * One listener serves both buttons; it tells them apart by the which argument.
	  */
	 private void showPermissionDialog(String message, DialogInterface.OnClickListener okListener) {
		    new AlertDialog.Builder(this)
		        .setMessage(message)
		        .setPositiveButton("OK", okListener)
		        .setNegativeButton("Cancel", okListener)
		        .create()
		        .show();
		}
	
	  @Override
		public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
		    switch (requestCode) {
		        case MY_PERMISSIONS_REQUEST_ACCESS_ALL_STORAGE: {
		            // If request is cancelled, the result arrays are empty.
		            Map<String, Integer> permissionMap = new HashMap<>();
		            // Both permissions are preset as granted, so one that was not part of this
		            // request does not count as denied. The results then overwrite the presets.
		            permissionMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
		            permissionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
		            if (grantResults.length > 0) {
		                for (int i=0;i<permissions.length;i++){
		                    permissionMap.put(permissions[i],grantResults[i]);
		                }
		                // The dialog appears only when both permissions are denied and the system
		                // advises a rationale for either. After "don't ask again", that check is
		                // false, so nothing is shown.
		                if (permissionMap.get(Manifest.permission.READ_EXTERNAL_STORAGE)
		                        != PackageManager.PERMISSION_GRANTED
		                        && permissionMap.get(
		                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) 
		                           != PackageManager.PERMISSION_GRANTED ) {
		                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
		                                        Manifest.permission.READ_EXTERNAL_STORAGE)
		                                ||  ActivityCompat.shouldShowRequestPermissionRationale(this,
		                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
		                            ) {
		                        showPermissionDialog(permissionMessage, new DialogInterface.OnClickListener() {
		                            @Override
		                            public void onClick(DialogInterface dialog, int which) {
		                                switch (which){
		                                    case DialogInterface.BUTTON_POSITIVE:
		                                        // OK re-runs the check, which requests whichever
		                                        // permissions are still missing.
		                                        hasStoragePermissions();
		                                        break;
		                                    case DialogInterface.BUTTON_NEGATIVE:
		                                        break;
		                                }
		                            }
		                        });
		                    } 
		                } 
		            } 
		        }
		    }
		}
	
	 @Override
		protected void onDestroy() {
			if (AdUtils.bannerView != null) {
				AdUtils.bannerView.destroy();
				}
			// Pairs with the registerReceiver call in onCreate.
			unregisterReceiver(networkReceiver);
			super.onDestroy();
		}
	 @Override
		public void onBackPressed() {
			Intent exitIntent = new Intent(this, Exit.class);
			exitIntent.addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(exitIntent);
				}
}
