/* Stand-in for the Smaato ad SDK (com.smaato.soma): no ad network here; named in the project README. */
package com.smaato.soma;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that a layout can hold. Loading asks no server: it answers its listeners on the main
 * thread, with an error and a message when the publisher or adspace id is unset.
 */
public class BannerView extends View implements AdDownloaderInterface {
	private final AdSettings adSettings = new AdSettings();
	private final List<AdListenerInterface> listeners = new ArrayList<AdListenerInterface>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public BannerView(Context context) {
		super(context);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addAdListener(AdListenerInterface listener) {
		listeners.add(listener);
	}

	public AdSettings getAdSettings() {
		return adSettings;
	}

	/** No location is sent anywhere here. */
	public void setLocationUpdateEnabled(boolean enabled) {
	}

	/** Banners load only when asked. */
	public void setAutoReloadEnabled(boolean enabled) {
	}

	public void asyncLoadNewBanner() {
		final boolean unset = adSettings.getPublisherId() == 0 || adSettings.getAdspaceId() == 0;
		final ReceivedBannerInterface banner = new ReceivedBannerInterface() {
			public ErrorCode getErrorCode() {
				return unset ? ErrorCode.UNSET_ID : ErrorCode.NO_ERROR;
			}

			public String getErrorMessage() {
				return unset ? "Publisher or adspace id not set" : "";
			}
		};
		mainHandler.post(new Runnable() {
			public void run() {
				for (AdListenerInterface listener : new ArrayList<AdListenerInterface>(listeners)) {
					listener.onReceiveAd(BannerView.this, banner);
				}
			}
		});
	}
}
