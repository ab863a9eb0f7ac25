/* Stand-in for the Smaato ad SDK (com.smaato.soma): no ad network here; named in the project README. */
package com.smaato.soma;

public enum AdType {
	ALL
}
