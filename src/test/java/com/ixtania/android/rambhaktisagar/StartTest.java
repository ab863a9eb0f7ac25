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
		for (int id : new int[] { R.id.favbtn, R.id.songThumbnail, R.id.btnPlay, R.id.btnNext,
				R.id.btnPrevious, R.id.btnRepeat, R.id.btnShuffle, R.id.songProgressBar, R.id.songTitle,
				R.id.songAlbum, R.id.songCurrentDurationLabel, R.id.songTotalDurationLabel, R.id.share,
				R.id.btnInfo }) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
		assertTrue(activity.findViewById(R.id.BannerView) instanceof BannerView);
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertNotNull(loading);
		assertTrue(loading.isShowing());
		assertEquals("Loading...", shadowOf(loading).getMessage().toString());
	}
}
