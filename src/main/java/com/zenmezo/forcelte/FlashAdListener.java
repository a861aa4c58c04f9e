/*
 * Each time the owning FlashFragment's banner fails to load, starts a new load on its adView with
 * a freshly built request.
 */
package com.zenmezo.forcelte;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class FlashAdListener extends AdListener
{
	final FlashFragment owner;

	FlashAdListener(FlashFragment owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void onAdFailedToLoad(int errorCode)
	{
		AdRequest request = new AdRequest.Builder().build();
		owner.adView.loadAd(request);
	}
}
