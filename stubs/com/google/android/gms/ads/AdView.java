// Stand-in for AdMob's banner AdView: an ad service, not rebuilt here. A solid strip that fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.GRAY);
	}

	/**
	 * Does nothing; the real AdView fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
