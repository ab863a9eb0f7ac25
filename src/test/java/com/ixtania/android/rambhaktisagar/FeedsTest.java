/*
 * Parses the second music feed, the video feed and the photo feed from a served catalogue into
 * their shared collections and checks the items field by field. The video and photo items are then
 * shown through their list adapters. Because the collections are static singletons that the
 * parsers append to, setUp clears each one and restarts the server on the sample catalogue before
 * every test. Several tests swap in a temporary catalogue of pipe-separated lines. Every parser's
 * state is expected to reach PARSING_DONE even when the host lacks the feed or cannot be reached.
 */
package com.ixtania.android.rambhaktisagar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtania.android.model.Tracks1;
import com.ixtania.android.model.TracksCollection1;
import com.ixtania.android.model.VideosCollection;
import com.ixtania.android.model.Wallpapers;
import com.ixtania.android.model.WallpapersCollection;
import com.ixtania.android.service.Videoadapter;
import com.ixtania.android.service.Wallpapersadapter;
import com.ixtania.android.service.XMLParserTracks1;
import com.ixtania.android.service.XMLParserVideo;
import com.ixtania.android.service.XMLParserWallpapers;
import com.ixtania.rambhaktisagar.R;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The second music feed, the video and photo feeds, and their lists. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
	/**
	 * The adapters are built on the Robolectric application rather than an activity, since no
	 * screen is launched in these tests.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Host.serve(Host.SAMPLE, Host.KEY);
		// Each parse appends to the same static list, so without these clears the counts would add
		// up across tests.
		TracksCollection1.getInstance().getTracks().clear();
		VideosCollection.getInstance().getVideos().clear();
		WallpapersCollection.getInstance().getWallpapers().clear();
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void secondMusicFeedFillsItsCollectionWithArtists() {
		// The asserts right after parse rely on it having finished by the time it returns.
		XMLParserTracks1.parse();
		assertEquals(XMLParserTracks1.PARSING_DONE, XMLParserTracks1.getTracksState());
		assertEquals(2, TracksCollection1.getInstance().getTracks().size());
		Tracks1 second = TracksCollection1.getInstance().getTracks().get(1);
		assertEquals("202", second.getId());
		assertEquals("Quiet Hymn", second.getName());
		assertEquals("Dev Mehta", second.getArtist());
		// The preview url of a music item sits in its videos map under "preview".
		assertEquals("http://api.feedshop.example/apishop/media/202.wav", second.getVideos().get("preview"));
	}

	@Test
	public void videoFeedIsShownByTheVideoList() throws Exception {
		XMLParserVideo.parse();
		assertEquals(XMLParserVideo.PARSING_DONE, XMLParserVideo.getVideosState());
		assertEquals(2, VideosCollection.getInstance().getVideos().size());
		BaseAdapter adapter = new Videoadapter(context, VideosCollection.getInstance().getVideos());
		assertEquals(2, adapter.getCount());
		// Row 1 is the second video, and its album is shown in the artistname label.
		View row = adapter.getView(1, null, null);
		assertEquals("Temple at Dawn", text(row, R.id.label));
		assertEquals("Live Videos", text(row, R.id.artistname));
		// assertShown polls while the image loader's thread fetches the thumbnail.
		PlayerTest.assertShown((ImageView) row.findViewById(R.id.logo));
	}

	@Test
	public void photoFeedIsShownByTheWallpaperList() throws Exception {
		XMLParserWallpapers.parse();
		assertEquals(XMLParserWallpapers.PARSING_DONE, XMLParserWallpapers.getWallpapersState());
		assertEquals(2, WallpapersCollection.getInstance().getWallpapers().size());
		Wallpapers first = WallpapersCollection.getInstance().getWallpapers().get(0);
		assertEquals("Sunrise", first.getName());
		// The photo feed's album ends up as the wallpaper's type.
		assertEquals("Landscape", first.getType());
		BaseAdapter adapter = new Wallpapersadapter(context, WallpapersCollection.getInstance().getWallpapers());
		assertEquals(2, adapter.getCount());
		PlayerTest.assertShown((ImageView) adapter.getView(0, null, null).findViewById(R.id.logo));
	}

	@Test
	public void anEmptyElementLosesNoItem() throws Exception {
		Path other = Files.createTempFile("catalogue", ".txt");
		// Each line gives the feed path, id, name, album and, for music, the artist; the first
		// item of each feed has an empty name.
		Files.write(other, ("music/1169|201||Second Album|Asha Rao\nmusic/1169|202|Quiet Hymn|Second Album|Dev Mehta\n"
				+ "videos/1190|301||Live Videos\nvideos/1190|302|Temple at Dawn|Live Videos\n").getBytes());
		Host.serve(other.toString(), Host.KEY);
		XMLParserTracks1.parse();
		XMLParserVideo.parse();
		// An empty element must come back as the empty string, and the next item must still be
		// read with its own name rather than being dropped or shifted.
		assertEquals("", TracksCollection1.getInstance().getTracks().get(0).getName());
		assertEquals("Quiet Hymn", TracksCollection1.getInstance().getTracks().get(1).getName());
		assertEquals("Temple at Dawn", VideosCollection.getInstance().getVideos().get(1).getName());
	}

	@Test
	public void unknownFeedAddsNothingAndEnds() throws Exception {
		Path other = Files.createTempFile("catalogue", ".txt");
		// This catalogue holds only the first music feed, so the server knows no video feed.
		Files.write(other, "music/1209|101|Morning Prayer|Morning Songs\n".getBytes());
		Host.serve(other.toString(), Host.KEY);
		XMLParserVideo.parse();
		assertEquals(XMLParserVideo.PARSING_DONE, XMLParserVideo.getVideosState());
		assertEquals(0, VideosCollection.getInstance().getVideos().size());
	}

	@Test
	public void unreachableHostAddsNothingAndEnds() {
		// With the server stopped, both parsers must still end in PARSING_DONE and add nothing, so
		// anything waiting on their state does not wait forever.
		Host.stop();
		XMLParserWallpapers.parse();
		XMLParserTracks1.parse();
		assertEquals(XMLParserWallpapers.PARSING_DONE, XMLParserWallpapers.getWallpapersState());
		assertEquals(0, WallpapersCollection.getInstance().getWallpapers().size());
		assertEquals(XMLParserTracks1.PARSING_DONE, XMLParserTracks1.getTracksState());
		assertEquals(0, TracksCollection1.getInstance().getTracks().size());
	}
}
