package com.ixtania.android.rambhaktisagar;

import android.widget.ListView;
import android.widget.TextView;

import com.ixtania.rambhaktisagar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, the host, with the stand-in server serving a catalogue
 * (-Dcatalogue=FILE, stubs/catalogue.txt by default), and prints what its screen shows.
 * Not a test: run it with `mvn test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		try {
			TrackActivity app = Host.open(System.getProperty("catalogue", Host.SAMPLE), Host.KEY);
			ListView list = app.findViewById(R.id.track_list);
			System.out.println("== " + app.getTitle() + ": Songs | Favourites | Share | Info");
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				System.out.println(row(list.getAdapter().getView(i, null, list)));
			}
			list.performItemClick(null, 0, 0);
			Host.played();
			Host.idle(2000);
			System.out.println("== Now playing: " + text(app, R.id.songTitle) + " / " + text(app, R.id.songAlbum)
					+ "  " + text(app, R.id.songCurrentDurationLabel) + " of " + text(app, R.id.songTotalDurationLabel));
		} finally {
			Host.stop();
		}
	}

	private static String row(android.view.View row) {
		return "  " + ((TextView) row.findViewById(R.id.label)).getText() + " - "
				+ ((TextView) row.findViewById(R.id.artistname)).getText()
				+ (row.findViewById(R.id.star).isSelected() ? "  [*]" : "  [ ]");
	}

	private static CharSequence text(TrackActivity app, int id) {
		return ((TextView) app.findViewById(id)).getText();
	}
}
