/*
 * Exercises the track screen end to end on the sample catalogue. It covers list filling, tapping
 * to play, the player's buttons, repeat and shuffle through onCompletion, and seeking. It also
 * covers download to external storage with offline play, the playlist result, and failures of the
 * feed or the stream service. Each test opens its own reset app through Host.open, and the server
 * is stopped afterwards. Playback is judged by the data source the shadowed MediaPlayer was given,
 * read only after Host.played has let the background stream requests finish.
 */
package com.ixtania.android.rambhaktisagar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixtania.android.model.TracksCollection;
import com.ixtania.rambhaktisagar.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The track list, playback, the player's controls, download, playlist result. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	/**
	 * Prefix of the stream urls the player is expected to get; each track's file name is its id
	 * plus ".wav".
	 */
	private static final String STREAM = "http://api.audiostore.example/streaming/media/";
	private TrackActivity app;
	private ListView list;

	@After
	public void tearDown() {
		Host.stop();
	}

	private void open(String catalogue, String key) throws Exception {
		app = Host.open(catalogue, key);
		list = app.findViewById(R.id.track_list);
	}

	private void open() throws Exception {
		open(Host.SAMPLE, Host.KEY);
	}

	/**
	 * Waits for the requested song to reach the player before reading what it was given.
	 */
	private static DataSource playing() throws Exception {
		Host.played();
		return shadowOf(TrackActivity.mp).getDataSource();
	}

	private String text(int id) {
		return ((TextView) app.findViewById(id)).getText().toString();
	}

	private int image(int id) {
		return shadowOf(((ImageView) app.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listFillsFromTheFeedAndEndsTheDialog() throws Exception {
		open();
		// The dialog shown while the feed loads must be closed once the list is filled.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(4, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(3, null, list);
		assertEquals("Temple Bells & Drums", ((TextView) row.findViewById(R.id.label)).getText().toString());
		assertEquals("Morning Songs", ((TextView) row.findViewById(R.id.artistname)).getText().toString());
		assertShown(row.findViewById(R.id.logo));
	}

	/** Waits for an image to be fetched off the main thread and shown. */
	static void assertShown(ImageView image) throws InterruptedException {
		// Up to 250 rounds of 20 ms real sleep plus 10 ms of main-looper time, about 5 s of wall
		// time, for the fetch thread to finish and its posted update to run.
		for (int i = 0; i < 250 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
			Thread.sleep(20);
			Host.idle(10);
		}
		assertTrue(image.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void tapPlaysTheStreamOfThatItem() throws Exception {
		open();
		list.performItemClick(null, 1, 1);
		assertEquals(DataSource.toDataSource(STREAM + "102.wav"), playing());
		assertTrue(TrackActivity.mp.isPlaying());
		assertEquals("River Song", text(R.id.songTitle));
		assertEquals("Morning Songs", text(R.id.songAlbum));
		assertEquals(R.drawable.btn_pause, image(R.id.btnPlay));
		assertShown((ImageView) app.findViewById(R.id.songThumbnail));
		// 3000 ms of looper time into a 10000 ms track. The total label reads 0:10, and the
		// elapsed label 0:02 or 0:03 depending on when it was last updated. Progress is about 3000
		// * 100 / 10000 = 30 percent, so the bar must be at least 20.
		Host.idle(3000);
		assertEquals("0:10", text(R.id.songTotalDurationLabel));
		assertTrue(text(R.id.songCurrentDurationLabel).matches("0:0[23]"));
		assertTrue(((SeekBar) app.findViewById(R.id.songProgressBar)).getProgress() >= 20);
	}

	@Test
	public void streamApiThatHangsNeitherHoldsTheTapNorReplaysTheLastSong() throws Exception {
		open();
		list.performItemClick(null, 0, 0);
		assertEquals(DataSource.toDataSource(STREAM + "101.wav"), playing());
		Host.stop();
		// Port 80 is listened on but never accepted, so the stream request for the next tap hangs;
		// the socket is closed after 2 s to end that request.
		final java.net.ServerSocket silent = new java.net.ServerSocket(80, 50, java.net.InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try {
				Thread.sleep(2000);
				silent.close();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}).start();
		long start = System.currentTimeMillis();
		list.performItemClick(null, 1, 1);
		// The tap must return within a second, so the stream request cannot be made on the main
		// thread.
		assertTrue(System.currentTimeMillis() - start < 1000);
		Host.played();
		// Once the hanging request fails, the player must not fall back to the previous song's
		// stream.
		assertFalse(TrackActivity.mp.isPlaying());
	}

	@Test
	public void playerControls() throws Exception {
		open();
		list.performItemClick(null, 3, 3);
		Host.played();
		app.findViewById(R.id.btnPlay).performClick();
		assertFalse(TrackActivity.mp.isPlaying());
		assertEquals(R.drawable.btn_play, image(R.id.btnPlay));
		app.findViewById(R.id.btnPlay).performClick();
		assertTrue(TrackActivity.mp.isPlaying());

		// From the last row, index 3, next wraps to the first track (101), previous wraps back to
		// the last (104), and previous again steps to 103.
		app.findViewById(R.id.btnNext).performClick();
		assertEquals(DataSource.toDataSource(STREAM + "101.wav"), playing());
		app.findViewById(R.id.btnPrevious).performClick();
		assertEquals(DataSource.toDataSource(STREAM + "104.wav"), playing());
		app.findViewById(R.id.btnPrevious).performClick();
		assertEquals(DataSource.toDataSource(STREAM + "103.wav"), playing());

		// With repeat on, a completion plays the same track, 103, again.
		app.findViewById(R.id.btnRepeat).performClick();
		assertEquals("Repeat is ON", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.btn_repeat_focused, image(R.id.btnRepeat));
		app.onCompletion(TrackActivity.mp);
		assertEquals(DataSource.toDataSource(STREAM + "103.wav"), playing());

		// Shuffle and repeat exclude each other: turning one on turns the other off, as both
		// button images show.
		app.findViewById(R.id.btnShuffle).performClick();
		assertEquals("Shuffle is ON", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.btn_shuffle_focused, image(R.id.btnShuffle));
		assertEquals(R.drawable.btn_repeat, image(R.id.btnRepeat));
		app.findViewById(R.id.btnRepeat).performClick();
		assertEquals(R.drawable.btn_shuffle, image(R.id.btnShuffle));
		// This second repeat click turns repeat off, leaving both modes off for the completions
		// below.
		app.findViewById(R.id.btnRepeat).performClick();
		assertEquals("Repeat is OFF", ShadowToast.getTextOfLatestToast());

		// With both modes off, each completion advances one track and wraps: 103 goes to 104, then
		// 101, 102 and back to 103.
		app.onCompletion(TrackActivity.mp);
		assertEquals(DataSource.toDataSource(STREAM + "104.wav"), playing());
		app.onCompletion(TrackActivity.mp);
		assertEquals(DataSource.toDataSource(STREAM + "101.wav"), playing());
		app.onCompletion(TrackActivity.mp);
		assertEquals(DataSource.toDataSource(STREAM + "102.wav"), playing());
		app.onCompletion(TrackActivity.mp);
		assertEquals(DataSource.toDataSource(STREAM + "103.wav"), playing());

		SeekBar bar = app.findViewById(R.id.songProgressBar);
		// Seeking at 50 percent of a 10000 ms track should land at 50 * 10000 / 100 = 5000 ms; the
		// 500 ms allowance covers play time before the position is read.
		bar.setProgress(50);
		app.onStopTrackingTouch(bar);
		Host.idle(0);
		int position = TrackActivity.mp.getCurrentPosition();
		assertTrue(position >= Host.DURATION / 2 && position < Host.DURATION / 2 + 500);
	}

	@Test
	public void destroyedScreenNoLongerFollowsThePlayer() throws Exception {
		open();
		list.performItemClick(null, 1, 1);
		Host.played();
		Host.idle(1000);
		// After destroy the elapsed label must stay frozen while the player keeps playing, so
		// nothing may keep updating the destroyed screen.
		Host.screen.destroy();
		String shown = text(R.id.songCurrentDurationLabel);
		Host.idle(2000);
		assertTrue(TrackActivity.mp.isPlaying());
		assertEquals(shown, text(R.id.songCurrentDurationLabel));
	}

	@Test
	public void shuffleCompletionPlaysASongOfTheList() throws Exception {
		open();
		list.performItemClick(null, 0, 0);
		app.findViewById(R.id.btnShuffle).performClick();
		// Shuffle picks indexes at random, so each completion is checked against whatever index
		// NowPlaying reports, which must also be a valid list position.
		for (int i = 0; i < 5; i++) {
			app.onCompletion(TrackActivity.mp);
			int index = TrackActivity.NowPlaying.getInstance().getCurrentIndex();
			String id = TracksCollection.getInstance().getTracks().get(index).getId();
			assertEquals(DataSource.toDataSource(STREAM + id + ".wav"), playing());
		}
	}

	@Test
	public void downloadSavesTheFileAndPlayIsThenOffline() throws Exception {
		open();
		// The saved file goes to the album folder under external storage, named after the song
		// with the extension ".ai".
		File saved = new File(Environment.getExternalStorageDirectory(), TrackActivity.album + "/River Song.ai");
		app.startDownlaod("102", "River Song");
		downloaded();
		Path served = Files.createTempFile("served", ".wav");
		// The same stream is fetched directly so that the saved bytes can be compared with what
		// the server serves.
		try (java.io.InputStream in = new java.net.URL(STREAM + "102.wav").openStream()) {
			Files.copy(in, served, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		assertTrue(java.util.Arrays.equals(Files.readAllBytes(served), Files.readAllBytes(saved.toPath())));

		// Downloading a song whose file already exists must only show the toast.
		app.startDownlaod("102", "River Song");
		assertEquals("Song Already Contains", ShadowToast.getTextOfLatestToast());

		// With the server stopped, tapping 102 must play the saved file's path instead of the
		// stream.
		Host.stop();
		list.performItemClick(null, 1, 1);
		assertEquals(DataSource.toDataSource(saved.getPath()), playing());
		assertTrue(TrackActivity.mp.isPlaying());
		assertEquals("River Song", text(R.id.songTitle));
	}

	/** Waits for a download to end: its progress dialog shows and is then dismissed. */
	private static void downloaded() throws InterruptedException {
		// The dialog must be showing at once; then up to 250 rounds of 20 ms sleep and 10 ms of
		// looper time wait for it to close.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		for (int i = 0; i < 250 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(20);
			Host.idle(10);
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void downloadCutShortLeavesNoFile() throws Exception {
		open();
		// A server on a free port that announces 1000 bytes, sends 100 and closes, so every
		// download from it ends early.
		final java.net.ServerSocket media = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try {
				while (true) {
					try (java.net.Socket client = media.accept()) {
						client.getInputStream().read(new byte[4096]);
						client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n".getBytes());
						client.getOutputStream().write(new byte[100]);
					}
				}
			} catch (java.io.IOException closed) {
			}
		}).start();
		app.downloadAudio("http://localhost:" + media.getLocalPort() + "/cut.wav", "Cut Song");
		downloaded();
		media.close();
		// A download that got fewer bytes than announced must leave no file behind.
		assertFalse(new File(Environment.getExternalStorageDirectory(), TrackActivity.album + "/Cut Song.ai").exists());
	}

	@Test
	public void resultWithSongIndexPlaysThatSong() throws Exception {
		open();
		// Result code 100 with a songIndex extra plays that index of the list; index 2 is 103,
		// Evening Lamp.
		app.onActivityResult(0, 100, new Intent().putExtra("songIndex", 2));
		assertEquals(DataSource.toDataSource(STREAM + "103.wav"), playing());
		assertEquals("Evening Lamp", text(R.id.songTitle));
	}

	@Test
	public void unreachableFeedEndsTheDialogWithAnEmptyList() throws Exception {
		// With no server the feed fails, yet the dialog must close, TrackActivity.mp must exist,
		// and shuffle, next and previous must start nothing on the empty list.
		open(null, null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, list.getAdapter().getCount());
		app.findViewById(R.id.btnShuffle).performClick();
		app.findViewById(R.id.btnNext).performClick();
		app.findViewById(R.id.btnPrevious).performClick();
		assertFalse(TrackActivity.mp.isPlaying());
	}

	@Test
	public void unknownFeedEndsTheDialogWithAnEmptyList() throws Exception {
		Path other = Files.createTempFile("catalogue", ".txt");
		// A catalogue holding only a video feed, so the music feed this screen reads is unknown to
		// the server.
		Files.write(other, "videos/1190|301|Festival Dance|Live Videos\n".getBytes());
		open(other.toString(), Host.KEY);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void answerWithoutUrlPlaysNothing() throws Exception {
		// With a key the server does not accept, the stream answer carries no url, so nothing
		// plays and the title stays empty.
		open(Host.SAMPLE, "another key");
		list.performItemClick(null, 0, 0);
		Host.played();
		assertFalse(TrackActivity.mp.isPlaying());
		assertEquals("", text(R.id.songTitle));
	}
}
