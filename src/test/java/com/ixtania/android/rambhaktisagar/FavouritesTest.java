/*
 * Drives the favourites feature through the real screen. Each test opens a freshly reset app on
 * the sample catalogue, stars tracks from the track list or from a favourites adapter, and then
 * checks three things: the favourites tab, the store as read back through
 * FavsDataSource.getAllfavs, and what the player is given. A relaunch within one test shows that
 * what was starred comes back from the store, not from statics.
 */
package com.ixtania.android.rambhaktisagar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixtania.android.model.ListResponseModel;
import com.ixtania.android.model.Tracks;
import com.ixtania.android.model.TracksCollection;
import com.ixtania.android.service.Favadapter;
import com.ixtania.android.service.FavsDataSource;
import com.ixtania.rambhaktisagar.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

/** Favourites from the track list's star, the favourites tab, and the store behind them. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
	private TrackActivity app;
	private ListView tracks;

	@Before
	public void setUp() throws Exception {
		app = Host.open(Host.SAMPLE, Host.KEY);
		tracks = app.findViewById(R.id.track_list);
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	/**
	 * Asks the adapter for a new row view rather than looking up a child of the list, so a row is
	 * available whether or not the list has laid it out.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * The favourites button must flip IntroFlipper to its second child and select itself; only
	 * after both checks is the favourites list returned.
	 */
	private ListView openFavourites() {
		app.findViewById(R.id.favbtn).performClick();
		assertEquals(1, ((ViewFlipper) app.findViewById(R.id.IntroFlipper)).getDisplayedChild());
		assertTrue(app.findViewById(R.id.favbtn).isSelected());
		return app.findViewById(R.id.favlist);
	}

	@Test
	public void starredTrackIsListedPlayedAndRemovedByItsStar() throws Exception {
		// Row 1 of the sample feed is the track with id 102, River Song.
		row(tracks, 1).findViewById(R.id.star).performClick();

		ListView favs = openFavourites();
		assertEquals(1, favs.getAdapter().getCount());
		View fav = row(favs, 0);
		assertEquals("River Song", ((TextView) fav.findViewById(R.id.label)).getText().toString());
		assertEquals("Morning Songs", ((TextView) fav.findViewById(R.id.artistname)).getText().toString());
		assertTrue(fav.findViewById(R.id.star).isSelected());
		List<Tracks> stored = FavsDataSource.getAllfavs();
		assertEquals(1, stored.size());
		assertEquals("102", stored.get(0).getId());

		// A tap on a favourites row must start that track's stream; Host.played waits for the
		// player's background requests before the data source is read.
		favs.performItemClick(null, 0, 0);
		Host.played();
		assertEquals(DataSource.toDataSource("http://api.audiostore.example/streaming/media/102.wav"),
				shadowOf(TrackActivity.mp).getDataSource());
		assertEquals("River Song", ((TextView) app.findViewById(R.id.songTitle)).getText().toString());

		// The same row view's star is clicked again to unstar the track, which must empty both the
		// adapter and the store.
		fav.findViewById(R.id.star).performClick();
		assertEquals(0, favs.getAdapter().getCount());
		assertEquals(0, FavsDataSource.getAllfavs().size());
	}

	@Test
	public void unselectedStarInAFavouritesListStoresTheTrack() {
		Tracks track = TracksCollection.getInstance().getTracks().get(1);
		Favadapter adapter = new Favadapter(app, new ListResponseModel(new ArrayList<Tracks>(List.of(track))));
		View star = adapter.getView(0, null, null).findViewById(R.id.star);
		assertFalse(star.isSelected());
		star.performClick();
		assertTrue(star.isSelected());
		assertEquals("102", FavsDataSource.getAllfavs().get(0).getId());
	}

	@Test
	public void storedTrackKeepsItsImagesAndVideosAndOutlastsARestart() throws Exception {
		row(tracks, 0).findViewById(R.id.star).performClick();
		// Opening again resets the app's statics, including FavCollection, so the favourite found
		// afterwards can only have been reloaded from the store.
		app = Host.open(Host.SAMPLE, Host.KEY);

		ListView favs = openFavourites();
		assertEquals(1, favs.getAdapter().getCount());
		// The adapter's item is the Tracks object read back from the store, so its images and
		// videos maps must have been saved and restored with it.
		Tracks stored = (Tracks) favs.getAdapter().getItem(0);
		assertEquals("Morning Prayer", stored.getName());
		assertEquals("http://api.feedshop.example/apishop/images/101.png", stored.getImages().get("image"));
		assertEquals("http://api.feedshop.example/apishop/media/101.wav", stored.getVideos().get("preview"));
	}

	@Test
	public void starringThenUnstarringLeavesTheStoreWithoutIt() throws Exception {
		// The same star view is clicked twice: the first click stores the track and the second
		// deletes it.
		View star = row(tracks, 2).findViewById(R.id.star);
		star.performClick();
		assertTrue(star.isSelected());
		assertEquals(1, FavsDataSource.getAllfavs().size());
		star.performClick();
		assertEquals(0, FavsDataSource.getAllfavs().size());
		assertEquals(0, openFavourites().getAdapter().getCount());
	}
}
