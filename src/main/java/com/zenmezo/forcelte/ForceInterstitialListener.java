/*
 * Closes the owning ForceFragment's progress dialog when the interstitial load ends, then shows
 * the ad only if it loaded.
 */
package com.zenmezo.forcelte;

import com.google.android.gms.ads.AdListener;

final class ForceInterstitialListener extends AdListener
{
	final ForceFragment owner;

	ForceInterstitialListener(ForceFragment owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void onAdLoaded()
	{
		owner.progressDialog.dismiss();
		owner.interstitial.show();
	}

	@Override
	public final void onAdFailedToLoad(int errorCode)
	{
		owner.progressDialog.dismiss();
	}
}
