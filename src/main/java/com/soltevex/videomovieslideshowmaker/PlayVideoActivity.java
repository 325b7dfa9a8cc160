/*
 * Full-screen player for the file whose path arrives in the video_path extra, with custom
 * play/pause and stop buttons plus a seek bar. Playback starts in onCreate from currentVideoPos,
 * which is still 0. isPlaying, isPause and currentVideoPos are shared by click handlers and
 * lifecycle callbacks: pausing saves the position, and resuming sets the path again and seeks to
 * it. A self-reposting Runnable on mHandler refreshes the time text and seek bar every 100 ms
 * until removed.
 */
package com.soltevex.videomovieslideshowmaker;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.soltevex.videomovieslideshowmaker.util.Utils;

public class PlayVideoActivity extends CacheActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	private VideoView videoView;
	MediaController controller;
	private String videoPath;
	private ImageView btnPlayPause;
	private SeekBar sbVideo;
	private TextView tvVideoDuration;
	private boolean isPlaying;
	private int currentVideoPos;
	private boolean isPause;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_video);
		bindView();
		init();
		addListner();
		videoView.setVideoPath(videoPath);
		videoView.seekTo(currentVideoPos);
		videoView.start();
		isPlaying = true;
		btnPlayPause.setSelected(true);
		updateProgressBar();
	}

	private void bindView() {
		videoView = findViewById(R.id.videoView);
		// An empty hide() keeps the controller on screen once show() runs; the back key finishes
		// the activity and is still passed on.
		controller = new MediaController(this) {
			@Override
			public void hide() {
			}
			
			@Override
			public boolean dispatchKeyEvent(KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					finish();
				}
				return super.dispatchKeyEvent(event);
			}
		};
		videoView.setMediaController(controller);
		controller.show();
		btnPlayPause = findViewById(R.id.btnPlaypause);
		sbVideo = findViewById(R.id.sbVideo);
		tvVideoDuration = findViewById(R.id.tvDuration);
	}

	private void init() {
		videoPath = getIntent().getStringExtra("video_path");
		String videoName = getIntent().getStringExtra("video_name");
		TextView tvName = findViewById(R.id.tvHeader);
		tvName.setText(videoName);
	}

	private void addListner() {
		btnPlayPause.setOnClickListener(this);
		findViewById(R.id.btnStop).setOnClickListener(this);
		sbVideo.setOnSeekBarChangeListener(this);
		findViewById(R.id.btnGetMore).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intentG = new Intent(Intent.ACTION_VIEW);
				intentG.setData(Uri.parse("market://search?q=pub:Sample Studio"));
				startActivity(intentG);
				
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPlaypause:
			videoView.setBackgroundColor(Color.TRANSPARENT);
			if (isPlaying) {
				// Saving the position before pausing lets the later play branch or onResume seek
				// back to it.
				currentVideoPos = videoView.getCurrentPosition();
				videoView.pause();
				mHandler.removeCallbacks(mUpdateTimeTask);
			} else {
				// Play reloads the path and seeks instead of only starting, so it also works after
				// Stop has called stopPlayback.
				videoView.setVideoPath(videoPath);
				videoView.seekTo(currentVideoPos);
				videoView.start();
				updateProgressBar();
			}
			btnPlayPause.setSelected(!btnPlayPause.isSelected());
			isPlaying = isPlaying ? false : true;
			break;

		case R.id.btnStop:
			videoView.pause();
			videoView.stopPlayback();
			// Resetting to 0 makes the next play start from the beginning; removing the task
			// freezes the time text and seek bar.
			currentVideoPos = 0;
			isPlaying = false;
			btnPlayPause.setSelected(false);
			mHandler.removeCallbacks(mUpdateTimeTask);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only playback that was running when the screen left starts again.
		if(isPause && isPlaying) {
			isPause = false;
			videoView.setVideoPath(videoPath);
			videoView.seekTo(currentVideoPos);
			videoView.start();			
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isPause = true;
		// The position is saved on every pause; if isPlaying is false, onResume leaves the player
		// alone.
		currentVideoPos = videoView.getCurrentPosition();
		videoView.pause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		videoView.stopPlayback();
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	private Handler mHandler = new Handler();

	/**
	 * Refreshes the duration text and seek bar every 100 ms
	 * */
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			long totalDuration = videoView.getDuration();
			long currentDuration = videoView.getCurrentPosition();

			// Displaying current / total duration
			tvVideoDuration.setText(Utils.milliSecondsToTimer(currentDuration) + " / "
					+ Utils.milliSecondsToTimer(totalDuration));

			// Updating progress bar
			int progress = getProgressPercentage(currentDuration, totalDuration);
			sbVideo.setProgress(progress);

			// Running this thread after 100 milliseconds
			mHandler.postDelayed(this, 100);
		}
	};

	/**
	 * Percentage of the played time, counted in whole seconds
	 */

	public int getProgressPercentage(long currentDuration, long totalDuration) {
		// Both times are cut to whole seconds first: 45300 ms of 120900 ms gives 45 / 120 = 37.5,
		// returned as 37. With under one second of total, totalSeconds is 0 and the double
		// division yields NaN (returned as 0) or Infinity (returned as Integer.MAX_VALUE).
		Double percentage = (double) 0;
		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);
		// calculating percentage
		percentage = (((double) currentSeconds) / totalSeconds) * 100;
		// return percentage
		return percentage.intValue();
	}

	/**
	 * Position in milliseconds for a progress percentage, rounded down to whole seconds
	 */

	public int progressToTimer(int progress, int totalDuration) {
		// Example: progress 37 with 120900 ms gives 120 s, 0.37 × 120 = 44.4 truncated to 44,
		// returned as 44000 ms.
		int currentDuration = 0;
		totalDuration = totalDuration / 1000;
		currentDuration = (int) ((((double) progress) / 100) * totalDuration);
		// return current duration in milliseconds
		return currentDuration * 1000;
	}

	/**
	 * Left empty: the seek is applied only when the drag ends, in onStopTrackingTouch.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// remove message Handler from updating progress bar
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Seeks to the position for the dropped thumb, then updateProgressBar restarts the refresh
		// that onStartTrackingTouch stopped.
		mHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = videoView.getDuration();
		int currentPosition = progressToTimer(seekBar.getProgress(), totalDuration);
		// forward or backward to certain seconds
		videoView.seekTo(currentPosition);

		// update timer progress again
		updateProgressBar();

	}

	/**
	 * Update timer on seekbar
	 * */
	public void updateProgressBar() {
		// Removing before posting keeps at most one pending copy, so repeated calls never speed up
		// the refresh.
		mHandler.removeCallbacks(mUpdateTimeTask);
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}
}
