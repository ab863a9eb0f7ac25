/* Stand-in for the Smaato ad SDK (com.smaato.soma): no ad network here; named in the project README. */
package com.smaato.soma;

/** The ids and kind of ad a banner asks for; an id of 0 is unset. */
public class AdSettings {
	private int publisherId;
	private int adspaceId;
	private AdType adType = AdType.ALL;

	public int getPublisherId() { return publisherId; }
	public void setPublisherId(int publisherId) { this.publisherId = publisherId; }

	public int getAdspaceId() { return adspaceId; }
	public void setAdspaceId(int adspaceId) { this.adspaceId = adspaceId; }

	public void setAdType(AdType adType) { this.adType = adType; }
}
