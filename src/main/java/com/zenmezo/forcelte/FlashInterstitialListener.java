/*
 * Dismisses the owning FlashFragment's progress dialog when the interstitial load ends and, if the
 * load succeeded, shows the interstitial right after.
 */
package com.zenmezo.forcelte;

import com.google.android.gms.ads.AdListener;

final class FlashInterstitialListener extends AdListener {
    final FlashFragment owner;

    FlashInterstitialListener(FlashFragment owner)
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
