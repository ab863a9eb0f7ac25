/* Stand-in for the Smaato ad SDK (com.smaato.soma): no ad network here; named in the project README. */
package com.smaato.soma;

/** The answer to one banner request. */
public interface ReceivedBannerInterface {
	ErrorCode getErrorCode();

	String getErrorMessage();
}
