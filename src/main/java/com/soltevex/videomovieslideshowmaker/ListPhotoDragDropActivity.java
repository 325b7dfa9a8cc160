/*
 * Shows a checkable list of the .jpg, .jpeg and .png files in the public Pictures folder, sorted
 * by name.
 */
package com.soltevex.videomovieslideshowmaker;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltevex.videomovieslideshowmaker.util.Utility;

/** Lists the photos in the Pictures folder, to be ticked for a video. */
public class ListPhotoDragDropActivity extends ListActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice,
				Utility.listFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
						".jpg", ".jpeg", ".png")));
		// The multiple-choice row layout alone does not keep ticks; this mode lets several photos
		// stay ticked at once.
		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}
}
