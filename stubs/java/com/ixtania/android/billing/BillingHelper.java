/* Stand-in for the store's in-app billing: no store here, so it answers unpaid; see the project README. */
package com.ixtania.android.billing;

import android.content.Context;
import android.os.Handler;

/**
 * Asks the store for purchases and reports each finished one through the completed handler.
 * Every purchase it requests completes as not purchased.
 */
public class BillingHelper {
	public enum PurchaseState { PURCHASED, CANCELED }

	/** One finished purchase. */
	public static class Purchase {
		public final String productId;
		public final PurchaseState purchaseState;

		public Purchase(String productId, PurchaseState purchaseState) {
			this.productId = productId;
			this.purchaseState = purchaseState;
		}

		public boolean isPurchased() {
			return purchaseState == PurchaseState.PURCHASED;
		}
	}

	public static Purchase latestPurchase;
	private static Handler completedHandler;

	public static void setCompletedHandler(Handler handler) {
		completedHandler = handler;
	}

	public static boolean isBillingSupported() {
		return true;
	}

	public static void requestPurchase(Context activityContext, String productId) {
		latestPurchase = new Purchase(productId, PurchaseState.CANCELED);
		if (completedHandler != null) {
			completedHandler.sendEmptyMessage(0);
		}
	}
}
