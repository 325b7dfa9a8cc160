package com.soltevex.videomovieslideshowmaker.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Utility {
	public static void setHeaderFont(Context context, TextView textView) {
		textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans-Bold.ttf"));
	}

	/** Names of the files in dir that end in one of endings, sorted; none when dir is missing. */
	public static List<String> listFiles(File dir, String... endings) {
		List<String> names = new ArrayList<String>();
		// list() gives null when dir is missing or not a directory.
		String[] all = dir.list();
		if (all != null) {
			for (String name : all) {
				for (String ending : endings) {
					// Only the name is lowercased: "b.PNG" matches ".png", but an upper-case
					// ending never matches.
					if (name.toLowerCase().endsWith(ending)) {
						names.add(name);
						// A name matching two endings is still added once.
						break;
					}
				}
			}
		}
		Collections.sort(names);
		return names;
	}
}
