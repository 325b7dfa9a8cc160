/*
 * Exercises PlayVideoActivity under Robolectric's shadow VideoView, which plays nothing and only
 * records state, position and duration. Each test builds the activity through a controller with
 * path and name extras, so lifecycle steps can be driven by hand. The tests idle the main looper
 * so the time label and seek bar can refresh. They fix these rules: playback starts at once,
 * pauses restore the saved position, stop rewinds to zero, and refreshes end after destroy.
 */
package com.soltevex.videomovieslideshowmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.soltevex.videomovieslideshowmaker.util.Utils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {
	private ActivityController<PlayVideoActivity> controller;
	private PlayVideoActivity activity;
	private VideoView video;

	@Before
	public void setUp() {
		Intent intent = new Intent().putExtra("video_path", "/videos/a.mp4").putExtra("video_name", "a.mp4");
		controller = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup();
		activity = controller.get();
		video = activity.findViewById(R.id.videoView);
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
	}

	private void assertPlaying(boolean playing, int position) {
		assertEquals(playing ? ShadowVideoView.START : ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
		// The play/pause button is expected to be selected exactly while the video is playing.
		assertEquals(playing, activity.findViewById(R.id.btnPlaypause).isSelected());
		assertEquals(position, video.getCurrentPosition());
	}

	@Test
	public void opensAndPlays() {
		assertEquals("a.mp4", ((TextView) activity.findViewById(R.id.tvHeader)).getText().toString());
		assertEquals("/videos/a.mp4", shadowOf(video).getVideoPath());
		assertPlaying(true, 0);
		shadowOf(video).setDuration(131500);
		video.seekTo(65000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		TextView duration = activity.findViewById(R.id.tvDuration);
		// 65000 ms is 65 s, shown as 1:05; 131500 ms truncates to 131 s, which is 2:11.
		assertEquals("1:05 / 2:11", duration.getText().toString());
		controller.pause().stop().destroy();
		// After destroy, a seek and more idle time must not change the label, so no refresh may
		// outlive the activity.
		video.seekTo(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("1:05 / 2:11", duration.getText().toString());
	}

	@Test
	public void pauseKeepsThePositionAndStopRewinds() {
		video.seekTo(5000);
		tap(R.id.btnPlaypause);
		assertPlaying(false, 5000);
		video.seekTo(0); // as reloading the path would
		tap(R.id.btnPlaypause);
		assertPlaying(true, 5000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Duration stays 0 because none was set, so the right side reads 0:00.
		assertEquals("0:05 / 0:00", ((TextView) activity.findViewById(R.id.tvDuration)).getText().toString());
		tap(R.id.btnStop);
		assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
		assertFalse(activity.findViewById(R.id.btnPlaypause).isSelected());
		tap(R.id.btnPlaypause);
		assertPlaying(true, 0);
	}

	@Test
	public void releasingTheSeekBarSeeksAndRefreshes() {
		shadowOf(video).setDuration(131500);
		SeekBar bar = activity.findViewById(R.id.sbVideo);
		bar.setProgress(50);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		// This matches whole-second arithmetic: 131500 ms becomes 131 s, half of that truncates to
		// 65 s, giving 65000 ms.
		assertEquals(65000, video.getCurrentPosition());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("1:05 / 2:11", ((TextView) activity.findViewById(R.id.tvDuration)).getText().toString());
		// The refresh sets the bar from the new position, 65 of 131 seconds, which truncates to 49
		// rather than the 50 set by hand.
		assertEquals(49, bar.getProgress());
	}

	@Test
	public void leavingAndComingBackGoesOn() {
		video.seekTo(7000);
		controller.pause();
		video.seekTo(0);
		controller.resume();
		assertPlaying(true, 7000);
		tap(R.id.btnPlaypause);
		controller.pause();
		controller.resume();
		// A video paused by the button stays paused through a pause and resume of the activity.
		assertPlaying(false, 7000);
	}

	@Test
	public void getMoreSearchesTheMarket() {
		tap(R.id.btnGetMore);
		assertEquals("market://search?q=pub:Sample Studio",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void timeRules() {
		assertEquals(49, activity.getProgressPercentage(65900, 131500));
		assertEquals(65000, activity.progressToTimer(50, 131500));
		assertEquals("1:05", Utils.milliSecondsToTimer(65000));
		// 3725000 ms is 3725 s: 1 hour, 62 minutes modulo 60 gives 2, and 5 seconds are left.
		assertEquals("1:02:05", Utils.milliSecondsToTimer(3725000));
	}
}
