package com.ixtania.android.audioplayer;

/**
 * Time conversions for the player's labels and seek bar.
 */
public class Utilities {

	/** Milliseconds as "m:ss", or "h:mm:ss" from an hour on. */
	public static String milliSecondsToTimer(long milliseconds) {
		long totalSeconds = milliseconds / 1000;
		long hours = totalSeconds / 3600;
		long minutes = (totalSeconds % 3600) / 60;
		long seconds = totalSeconds % 60;
		if (hours > 0) {
			return String.format("%d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format("%d:%02d", minutes, seconds);
	}

	/** How far the position is into the track, in percent (0 when the length is unknown). */
	public static int getProgressPercentage(long currentDuration, long totalDuration) {
		if (totalDuration <= 0) {
			return 0;
		}
		return (int) (currentDuration * 100 / totalDuration);
	}

	/** The position in milliseconds that a seek bar value in percent stands for. */
	public static int progressToTimer(int progress, int totalDuration) {
		return (int) ((long) progress * totalDuration / 100);
	}
}
