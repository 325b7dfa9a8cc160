package com.soltevex.videomovieslideshowmaker.util;

public class Utils {
	/** "m:ss" under an hour, "h:mm:ss" from an hour up. */
	public static String milliSecondsToTimer(long milliseconds) {
		// Remainders are dropped, so 131500 ms is 2:11 and 3725000 ms is 1:02:05.
		long seconds = milliseconds / 1000;
		long hours = seconds / 3600;
		if (hours > 0) {
			return String.format("%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
		}
		return String.format("%d:%02d", seconds / 60, seconds % 60);
	}
}
