/* Stand-in for AdMob's AdView: the app only keeps a field of this type; see the project README. */
package com.admob.android.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}
}
