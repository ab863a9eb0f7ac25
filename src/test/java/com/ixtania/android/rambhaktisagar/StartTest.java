/*
 * Launches a new app and checks the first screen it shows. The flipper holds the song list and
 * then the favourites list, the songs tab is selected, each listed control has a positive width
 * and lies inside the screen width, the now-playing views exist, a banner is present, and a
 * "Loading..." progress dialog is showing.
 */
package com.ixtania.android.rambhaktisagar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ViewFlipper;

import com.ixtania.rambhaktisagar.R;
import com.smaato.soma.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void onStartOpensTheMainScreen() throws Exception {
		Host.freshApp();
		TrackActivity activity = Host.launch();

		ViewFlipper flipper = activity.findViewById(R.id.IntroFlipper);
		assertEquals(R.id.track_list, flipper.getChildAt(0).getId());
		assertEquals(R.id.favlist, flipper.getChildAt(1).getId());
		assertTrue(activity.findViewById(R.id.trackbtn).isSelected());
		// The screen width is the decor view's width. For example, with a width of 480, a control
		// at x 400 that is 100 wide fails, because 500 > 480.
		int screen = activity.getWindow().getDecorView().getWidth();
		for (int id : new int[] { R.id.trackbtn, R.id.favbtn, R.id.share, R.id.btnInfo, R.id.btnRepeat,
				R.id.btnPrevious, R.id.btnPlay, R.id.btnNext, R.id.btnShuffle, R.id.songProgressBar }) {
			View control = activity.findViewById(id);
			int[] at = new int[2];
			control.getLocationOnScreen(at);
			// The resource entry name is used as the failure message, so a failure names the
			// control that is off screen.
			assertTrue(activity.getResources().getResourceEntryName(id),
					control.getWidth() > 0 && at[0] >= 0 && at[0] + control.getWidth() <= screen);
		}
		for (int id : new int[] { R.id.songThumbnail, R.id.songTitle, R.id.songAlbum,
				R.id.songCurrentDurationLabel, R.id.songTotalDurationLabel }) {
			assertNotNull(activity.findViewById(id));
		}
		assertTrue(activity.findViewById(R.id.BannerView) instanceof BannerView);
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertNotNull(loading);
		assertTrue(loading.isShowing());
		assertEquals("Loading...", shadowOf(loading).getMessage().toString());
	}
}
