/*
 * Home screen that routes four actions (create, view list, more apps, share) through an optional
 * interstitial ad. Each click stores the chosen action in id and either runs it at once, when no
 * interstitial is loaded, or shows the ad and lets the ad's close callback run the stored action.
 * onResume rebuilds the interstitial and reloads the banner, so each return to this screen starts
 * a fresh ad load. Creating a video is also gated on free external storage.
 */
package com.soltevex.videomovieslideshowmaker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.TextView;

import com.soltevex.videomovieslideshowmaker.util.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MainActivity extends Activity implements View.OnClickListener {
	private TextView tvHeader;
	File AudioFile;
	private InterstitialAd interstitial;
	/**
	 * Pending action chosen by the last click; it is set before interstitial.show() so onAdClosed
	 * knows which screen to open. Both get-more controls store R.id.imgGetMore.
	 */
	protected int id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);
		bindView();
		addListner();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadAd();
	}

	private void bindView() {
		tvHeader = findViewById(R.id.tvHeader);
		Utility.setHeaderFont(this, tvHeader);
	}


	private void addListner() {
		findViewById(R.id.imgGetMore).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				id = R.id.imgGetMore;
				// With no loaded ad the action runs directly; otherwise it waits for onAdClosed.
				if (interstitial == null || !interstitial.isLoaded())  {
					loadGetMore();
				}else {
					interstitial.show();
				}
			}
		});
		findViewById(R.id.btnCreateVideo).setOnClickListener(this);
		findViewById(R.id.btnViewVideo).setOnClickListener(this);
		findViewById(R.id.btnGetMore).setOnClickListener(this);
		findViewById(R.id.btnShare).setOnClickListener(this);
	}

	private void loadAd() {
		 // Create the interstitial.
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(getString(R.string.admob_inter));

	    // Create ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();

	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequest);
	    // Runs the action recorded in id once the user dismisses the interstitial; ids with no
	    // case, such as the field default 0, do nothing.
	    interstitial.setAdListener(new AdListener() {
	    	@Override
	    	public void onAdClosed() {
	    		switch (id) {
				case R.id.imgGetMore:
					loadGetMore();
					break;
				case R.id.btnCreateVideo:
					loadDragDropAct();
					break;
				case R.id.btnViewVideo:
					loadVideoList();
					break;
				case R.id.btnShare:
					loadShare();
					break;

				default:
					break;
				}
	    	}
		});
	    AdView ad = findViewById(R.id.adView);
	    AdRequest request = new AdRequest.Builder().build();
		ad.loadAd(request);
	}

	/**
	 * Returns true only when free bytes on external storage strictly exceed needMemorySize; any
	 * exception while reading the file system yields false.
	 */
	protected static boolean isMemorySizeAvailableAndroid(long needMemorySize) {
		try {
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			long avaliableMemory = 0;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				// use new function to avoid call deprecated method
				avaliableMemory += stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
			} else {
				// Casting the block count to long before multiplying keeps the product from
				// overflowing int on large volumes.
				avaliableMemory += (long)stat.getAvailableBlocks() * stat.getBlockSize();
			}

			if (avaliableMemory > needMemorySize) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCreateVideo:
			// Exactly 15728640 free bytes still fails, because the comparison is strict; on
			// failure a dialog is shown and no action is stored.
			if (isMemorySizeAvailableAndroid(15728640)) {
				id = R.id.btnCreateVideo;
				if (interstitial == null || !interstitial.isLoaded())  {
					loadDragDropAct();
				}else {
					interstitial.show();
				}
				
			} else {

				AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(this);
				mAlertDialog.setTitle(getString(R.string.memory_is_full));
				mAlertDialog.setMessage(getString(R.string.min_sdcard_size));
				// The neutral button needs no work; pressing it just dismisses the dialog.
				mAlertDialog.setNeutralButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				mAlertDialog.show();
			}
			break;

		case R.id.btnViewVideo:
			id = R.id.btnViewVideo;
			if (interstitial == null || !interstitial.isLoaded())  {
				loadVideoList();
			}else {
				interstitial.show();
			}
			
			break;
		case R.id.btnGetMore:
			// Uses the same id as the image button so the close callback's imgGetMore case serves
			// both.
			id = R.id.imgGetMore;
			if (interstitial == null || !interstitial.isLoaded())  {
				loadGetMore();
			}else {
				interstitial.show();
			}
			break;
		case R.id.btnShare:
			id = R.id.btnShare;
			if (interstitial == null || !interstitial.isLoaded())  {
				loadShare();
			}else {
				interstitial.show();
			}
			
			break;
		default:
			break;
		}
	}

	private void loadDragDropAct (){
		Intent intent = new Intent(getApplicationContext(), ListPhotoDragDropActivity.class);
		startActivity(intent);
	}
	
	private void loadShare () {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		// The shared text embeds this app's package name in a store link, sent as plain text to
		// any app that accepts ACTION_SEND.
		shareIntent.putExtra(Intent.EXTRA_TEXT, "Get free  "+getString(R.string.app_name)+
				" at here : https://play.google.com/store/apps/details?id="+getPackageName());
		shareIntent.setType("text/plain");
		startActivity(shareIntent);
	}
	
	private void loadVideoList () {
		Intent intent = new Intent(getApplicationContext(), CreatedVideoList.class);
		startActivity(intent);
	}
	
	private void loadGetMore () {
			Intent intentG = new Intent(Intent.ACTION_VIEW);
			intentG.setData(Uri.parse("market://search?q=pub:Sample Studio"));
			startActivity(intentG);
	}
}
