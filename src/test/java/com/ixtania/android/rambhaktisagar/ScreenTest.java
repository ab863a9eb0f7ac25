/*
 * Drives one opened TrackActivity through its share, info, back, ad and billing paths under
 * Robolectric, and checks the intents, popup, dialog, toasts, player and purchase state each path
 * leaves. Each test gets a new activity from Host.open in setUp, and Host.stop runs after it.
 * Host.idle is called between an action and the assertions that depend on it. The tests read and
 * overwrite the statics TrackActivity.mp and BillingHelper.latestPurchase, so each one sets the
 * values it relies on before it asserts.
 */
package com.ixtania.android.rambhaktisagar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixtania.android.billing.BillingHelper;
import com.ixtania.android.billing.BillingService;
import com.ixtania.rambhaktisagar.R;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerView;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.ReceivedBannerInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Share, info, back, ads, billing and getView. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
	private TrackActivity app;

	@Before
	public void setUp() throws Exception {
		app = Host.open(Host.SAMPLE, Host.KEY);
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	@Test
	public void shareOpensAChooserForTheSendText() {
		app.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// Only the start of the shared text is checked, so the rest of the message can change
		// without breaking the test.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check out this cool app"));
	}

	@Test
	public void infoShowsThePopup() {
		app.findViewById(R.id.btnInfo).performClick();
		// The popup is found through the application's shadow as the latest one shown, not through
		// the activity.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals(R.id.popup, popup.getContentView().getId());
	}

	/**
	 * Sends a full back press, down and then up, and checks the exit question before returning the
	 * dialog, so a caller can choose either button.
	 */
	private AlertDialog pressBack() {
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void backAsksAndYesFinishesAndReleasesThePlayer() throws Exception {
		((ListView) app.findViewById(R.id.track_list)).performItemClick(null, 0, 0);
		// Track 0 is started first so that the later isPlaying check shows that answering No
		// leaves playback running.
		Host.played();
		pressBack().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle(0);
		assertFalse(app.isFinishing());
		assertTrue(TrackActivity.mp.isPlaying());

		pressBack().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(0);
		assertTrue(app.isFinishing());
		// Yes both finishes the activity and clears the static player.
		assertNull(TrackActivity.mp);
	}

	/** Runs loadAds through a tab and returns the answers the banner gave. */
	private List<ReceivedBannerInterface> loadThroughTab(BannerView banner) throws InterruptedException {
		final List<ReceivedBannerInterface> answers = new ArrayList<ReceivedBannerInterface>();
		banner.addAdListener(new AdListenerInterface() {
			public void onReceiveAd(AdDownloaderInterface downloader, ReceivedBannerInterface received) {
				answers.add(received);
			}
		});
		app.findViewById(R.id.trackbtn).performClick();
		// Polls at most 250 times, 20 ms apart, which is about 5 seconds. Each pass idles the main
		// looper, because the banner answers by posting to it. The loop stops at the first answer.
		for (int i = 0; i < 250 && answers.isEmpty(); i++) {
			Thread.sleep(20);
			Host.idle(0);
		}
		return answers;
	}

	@Test
	public void adsLoadTheBannerAndOnlyAFailedOneToasts() throws Exception {
		BannerView banner = app.findViewById(R.id.BannerView);
		List<ReceivedBannerInterface> answers = loadThroughTab(banner);
		assertEquals(1, answers.size());
		assertEquals(ErrorCode.NO_ERROR, answers.get(0).getErrorCode());
		assertEquals(Color.BLACK, ((ColorDrawable) banner.getBackground()).getColor());
		assertEquals(0, ShadowToast.shownToastCount());
		// The background is cleared before loadAds is called directly, so a black background
		// afterwards shows that the second load painted it again. The listener added earlier is
		// still attached, so the answers grow to 2.
		banner.setBackground(null);
		Host.idle(1000);
		app.loadAds();
		Host.idle(0);
		assertEquals(2, answers.size());
		assertEquals(Color.BLACK, ((ColorDrawable) banner.getBackground()).getColor());

		// With publisher id 0 the banner answers UNSET_ID, and its error message is expected as a
		// toast.
		banner.getAdSettings().setPublisherId(0);
		banner.asyncLoadNewBanner();
		Host.idle(0);
		assertEquals("Publisher or adspace id not set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void getViewHandsOnTheLoadedBanner() throws Exception {
		BannerView banner = app.findViewById(R.id.BannerView);
		loadThroughTab(banner);
		// The loaded banner is handed on as the same object and is detached from its parent.
		assertSame(banner, TrackActivity.getView());
		assertNull(banner.getParent());
	}

	@Test
	public void billingPlaysTheChosenSongOnlyOncePurchased() throws Exception {
		// The first service started is the billing service.
		assertEquals(BillingService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Marking the album unpaid makes track 2 request a purchase. In this setup the request
		// completes as CANCELED, so nothing plays.
		app.albumPurchased = false;
		((ListView) app.findViewById(R.id.track_list)).performItemClick(null, 2, 2);
		Host.idle(0);
		assertEquals("dabangg2_full_album", BillingHelper.latestPurchase.productId);
		assertFalse(BillingHelper.latestPurchase.isPurchased());
		assertFalse(TrackActivity.mp.isPlaying());

		// A PURCHASED result is put in place and the transaction handler is sent message 0, the
		// same message the helper sends when a purchase completes.
		BillingHelper.latestPurchase = new BillingHelper.Purchase("dabangg2_full_album",
				BillingHelper.PurchaseState.PURCHASED);
		app.mTransactionHandler.sendEmptyMessage(0);
		Host.idle(0);
		Host.played();
		assertTrue(app.albumPurchased);
		// The expected source follows the pattern streaming/media/{content id}.wav.
		assertEquals(DataSource.toDataSource("http://api.audiostore.example/streaming/media/103.wav"),
				shadowOf(TrackActivity.mp).getDataSource());
		assertTrue(TrackActivity.mp.isPlaying());
	}

	@Test
	public void unpurchasedAlbumAsksForThePurchaseAtTheEndOfASong() throws Exception {
		((ListView) app.findViewById(R.id.track_list)).performItemClick(null, 0, 0);
		Host.played();
		app.albumPurchased = false;
		// Clearing the latest purchase means the assertion below can only pass if onCompletion
		// made a new request.
		BillingHelper.latestPurchase = null;
		app.onCompletion(TrackActivity.mp);
		assertEquals("dabangg2_full_album", BillingHelper.latestPurchase.productId);
		Host.idle(0);
		assertFalse(app.albumPurchased);
	}
}
