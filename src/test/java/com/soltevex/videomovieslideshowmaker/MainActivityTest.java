/*
 * Drives MainActivity's buttons under Robolectric and checks which activity or intent each tap
 * starts, after setupActivity has brought up a fresh activity for every test. The checks cover the
 * header font, the banner ad view, the free-space rule for creating a video, and the market, share
 * and view-list intents.
 */
package com.soltevex.videomovieslideshowmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Environment;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	private Intent tap(int id) {
		// performClick returns true only when a click listener is attached, and
		// getNextStartedActivity gives null when the tap started nothing.
		assertTrue(activity.findViewById(id).performClick());
		return shadowOf(activity).getNextStartedActivity();
	}

	private void assertOpens(Class<?> expected, Intent intent) {
		assertEquals(expected.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void opens() {
		assertEquals(Typeface.createFromAsset(activity.getAssets(), "fonts/DejaVuSans-Bold.ttf"),
				((TextView) activity.findViewById(R.id.tvHeader)).getTypeface());
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
	}

	@Test
	public void createVideoNeedsMoreThan15MegabytesFree() {
		String storage = Environment.getExternalStorageDirectory().getPath();
		// With 4096-byte blocks, 3841 free blocks is 15,732,736 bytes, just over 15 MB
		// (15,728,640). 3840 blocks is exactly 15 MB and must be refused, so the limit is strict.
		ShadowStatFs.registerStats(storage, 5000, 3841, 3841); // 4096-byte blocks
		assertOpens(ListPhotoDragDropActivity.class, tap(R.id.btnCreateVideo));
		ShadowStatFs.registerStats(storage, 5000, 3840, 3840);
		// A refused tap starts nothing and instead shows a dialog titled with the memory_is_full
		// string.
		assertNull(tap(R.id.btnCreateVideo));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.memory_is_full), shadowOf(dialog).getTitle());
	}

	@Test
	public void viewVideosOpensTheList() {
		assertOpens(CreatedVideoList.class, tap(R.id.btnViewVideo));
	}

	@Test
	public void bothGetMoreControlsSearchTheMarket() {
		for (int id : new int[] {R.id.btnGetMore, R.id.imgGetMore}) {
			Intent intent = tap(id);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("market://search?q=pub:Sample Studio", intent.getDataString());
		}
	}

	@Test
	public void shareSendsTheText() {
		Intent intent = tap(R.id.btnShare);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		assertEquals("Get free  Slideshow Maker at here : https://play.google.com/store/apps/details?id="
				+ activity.getPackageName(), intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Share is tapped first so that the view tap comes after an ad may have been shown; the list
	 * must still open at once.
	 */
	@Test
	public void tapAfterTheAdIsUsedRunsAtOnce() {
		tap(R.id.btnShare);
		assertOpens(CreatedVideoList.class, tap(R.id.btnViewVideo));
	}
}
