/* Stand-in for the store's in-app billing service: no store here; see the project README. */
package com.ixtania.android.billing;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the app starts for billing; the requests go through BillingHelper. */
public class BillingService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
