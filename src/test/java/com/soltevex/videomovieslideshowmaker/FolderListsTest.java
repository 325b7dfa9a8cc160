/*
 * Runs the two folder lists under Robolectric against files the tests create. The video list
 * filters, sorts and hands the tapped file to the player, and an absent folder gives an empty
 * list. The photo list matches endings in any case and keeps ticks.
 */
package com.soltevex.videomovieslideshowmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolderListsTest {
	/**
	 * Creates the folder and empty files with the given names, and returns the folder for path
	 * checks.
	 */
	private static File folderWith(File folder, String... names) throws Exception {
		folder.mkdirs();
		for (String name : names) {
			new File(folder, name).createNewFile();
		}
		return folder;
	}

	@Test
	public void videoListPlaysTheTappedVideo() throws Exception {
		// The folder name must match what CreatedVideoList builds from the app_name string, or the
		// list finds nothing.
		File folder = folderWith(new File(Environment.getExternalStorageDirectory(), "Slideshow Maker"),
				"b.mp4", "a.mp4", "notes.txt");
		CreatedVideoList activity = Robolectric.setupActivity(CreatedVideoList.class);
		ListView list = activity.getListView();
		assertEquals(2, list.getCount());
		// Position 1 is b.mp4 because the list is sorted, even though b.mp4 was created first.
		shadowOf(list).performItemClick(1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(new File(folder, "b.mp4").getAbsolutePath(), intent.getStringExtra("video_path"));
		assertEquals("b.mp4", intent.getStringExtra("video_name"));
	}

	@Test
	public void videoListWithoutFolderIsEmpty() {
		assertEquals(0, Robolectric.setupActivity(CreatedVideoList.class).getListView().getCount());
	}

	@Test
	public void photoListTicksPhotos() throws Exception {
		// b.PNG still counts because listFiles lowercases each name before comparing endings.
		folderWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"b.PNG", "a.jpeg", "notes.txt");
		ListView list = Robolectric.setupActivity(ListPhotoDragDropActivity.class).getListView();
		assertEquals(2, list.getCount());
		assertEquals("a.jpeg", list.getItemAtPosition(0));
		shadowOf(list).performItemClick(1);
		assertTrue(list.isItemChecked(1));
	}
}
