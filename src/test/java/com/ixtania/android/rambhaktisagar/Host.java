package com.ixtania.android.rambhaktisagar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixtania.android.model.FavCollection;
import com.ixtania.android.model.TracksCollection;
import com.ixtania.android.service.FavsDataSource;
import com.ixtania.android.service.XMLParserTracks;

import feedserver.FeedServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part, for the tests and the start: the stand-in server on port 80, the player's
 * media (any url or path plays for DURATION ms, as a device's codecs would; an empty path fails to
 * open, as on a device), the device's storage, and a fresh app, since the app keeps its state in
 * statics that outlive one test.
 */
class Host {
	static final String SAMPLE = "stubs/catalogue.txt";
	static final String KEY = "YOUR_AUTH_KEY";
	static final int DURATION = 10000;
	private static FeedServer server;
	/** The launched screen's lifecycle, as the system drives it. */
	static ActivityController<? extends Activity> screen;

	static void serve(String catalogue, String key) throws IOException {
		stop();
		server = new FeedServer(FeedServer.readCatalogue(Paths.get(catalogue)), key, 80);
		server.start();
	}

	static void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	static void freshApp() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
		ShadowMediaPlayer.addException(DataSource.toDataSource(""), new IOException("no such file"));
		ShadowEnvironment.setExternalStorageState("mounted");
		ShadowEnvironment.setExternalStorageDirectory(Files.createTempDirectory("sdcard"));
		XMLParserTracks.STATE_TRACKS = XMLParserTracks.STILL_PARSING;
		TracksCollection.getInstance().getTracks().clear();
		TrackActivity.mp = null;
		TrackActivity.active = "2";
		TrackActivity.NowPlaying now = TrackActivity.NowPlaying.getInstance();
		now.setRepeat(false);
		now.setShuffle(false);
		now.setCurrentIndex(0);
		for (Class<?> c : new Class<?>[] { FavCollection.class, FavsDataSource.class }) {
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	/** A fresh app, with the server on that catalogue (none if null), launched and its feed read. */
	static TrackActivity open(String catalogue, String key) throws Exception {
		freshApp();
		if (catalogue != null) {
			serve(catalogue, key);
		}
		TrackActivity app = launch();
		waitForList();
		return app;
	}

	/** Starts the app as a launcher does, through the manifest's launcher entry; its window gets the focus. */
	static TrackActivity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		screen = Robolectric.buildActivity(start, intent).setup().windowFocusChanged(true);
		return (TrackActivity) screen.get();
	}

	/** Lets the main thread run, as time passes, until the feed has been read and shown. */
	static void waitForList() throws InterruptedException {
		for (int i = 0; i < 250 && XMLParserTracks.getTracksState() != XMLParserTracks.PARSING_DONE; i++) {
			Thread.sleep(50);
		}
		idle(1100);
	}

	/** Waits for the song asked for: the player's stream requests are done and their result shown. */
	static void played() throws Exception {
		TrackActivity.streams.submit(() -> { }).get();
		idle(0);
	}

	/** Lets the main thread run for that many milliseconds of app time. */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
