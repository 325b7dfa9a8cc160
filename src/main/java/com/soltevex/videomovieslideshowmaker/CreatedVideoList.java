/*
 * Shows the .mp4 files found in a folder named after the app on external storage, sorted by name.
 * A tap starts PlayVideoActivity with that file's full path and name as extras.
 */
package com.soltevex.videomovieslideshowmaker;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltevex.videomovieslideshowmaker.util.Utility;

import java.io.File;
import java.util.List;

/** Lists the videos in the app's folder; a tap plays one in PlayVideoActivity. */
public class CreatedVideoList extends ListActivity {
	/**
	 * Kept from onCreate so that a tap can rebuild the full path from the listed name.
	 */
	private File folder;
	/**
	 * This is the same list the adapter shows, so a list position indexes it directly.
	 */
	private List<String> videos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
		videos = Utility.listFiles(folder, ".mp4");
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, videos));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, PlayVideoActivity.class);
		intent.putExtra("video_path", new File(folder, videos.get(position)).getAbsolutePath());
		intent.putExtra("video_name", videos.get(position));
		startActivity(intent);
	}
}
