/* Stand-in for the Smaato ad SDK (com.smaato.soma): no ad network here; named in the project README. */
package com.smaato.soma;

public interface AdListenerInterface {
	void onReceiveAd(AdDownloaderInterface downloader, ReceivedBannerInterface receivedBanner);
}
