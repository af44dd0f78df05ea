/*
 * Shows a grid of other apps and opens the tapped entry's link in a viewer, but only while a
 * network is available. Its exit and cancel buttons leave the screen. The grid uses
 * Splash1.moreApps when that list has entries; otherwise it uses the list stored under
 * GRID_BACK_KEY. Any exception during setup is swallowed, which leaves the grid without an
 * adapter. The back key is ignored, so the screen closes only through its buttons.
 */
package videomedia.audiovideomixer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.Collections;

import unnamed.AppGridAdapter;
import unnamed.AppItem;

import videomedia.audiovideomixer.materialdesign.views.ButtonFlat;

public  class Exit extends Activity {
	GridView gv;
	ButtonFlat set_exit,set_cancel;
	ImageView iv_exit,back;
	LinearLayout ll_exit;
	AppGridAdapter adp;


	/**
	 * Any exception while querying connectivity counts as offline.
	 */
	public boolean isOnline() {

		try{
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnectedOrConnecting()) {
				return true;
			}}catch(Exception e){e.printStackTrace();}

		return false;

	}
	@Override
	public void onBackPressed() {
		// do nothing.
	}
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_layout);
		set_exit=findViewById(R.id.set_exit);
		set_cancel=findViewById(R.id.set_cancel);
		iv_exit=findViewById(R.id.iv_exit);
		back=findViewById(R.id.back);
		ll_exit=findViewById(R.id.ll_exit);
		gv=findViewById(R.id.gridView1);

		try{	
			// moreApps is shuffled after it has been passed to the adapter.
			if(Splash1.moreApps.size()>=1)
			{
				adp=new AppGridAdapter(this,Splash1.moreApps);
				gv.setAdapter(adp);
				Collections.shuffle(Splash1.moreApps);
			}else if(Splash1.loadAppList(getApplicationContext(), Splash1.GRID_BACK_KEY)!=null&&Splash1.loadAppList(getApplicationContext(), Splash1.GRID_BACK_KEY).size()>0){
				adp=new AppGridAdapter(this,Splash1.loadAppList(getApplicationContext(), Splash1.GRID_BACK_KEY));
				gv.setAdapter(adp);}}catch(Exception e){}

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, View v,final int pos, long id) {
				if(isOnline())
				{
					try
					{
						// Clicks index into the list the grid shows: moreApps or the stored list.
						Uri uri = Uri.parse(((AppItem) av.getItemAtPosition(pos)).getAppLink());
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					} catch (Exception e) {}

				}
				else
				{
					Toast.makeText(Exit.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
				}
			}
		});
		set_exit.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) 
			{ 
				try{
					// finishAffinity closes this activity and those below it in the task that
					// share its affinity.
					finishAffinity();
				}catch(Exception e){e.printStackTrace();}

			}
		});
		set_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try
				{
					// Sends an "ACTION_CLOSE" broadcast to any receiver registered for it, then
					// closes only this screen.
					sendBroadcast( new Intent( "ACTION_CLOSE" ));
					finish();
				}catch(Exception e){e.printStackTrace();}  

			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try
				{
					// The back image does the same as the cancel button.
					sendBroadcast( new Intent( "ACTION_CLOSE" ));
					finish();
				}catch(Exception e){e.printStackTrace();}  

			}
		});
	}
}
