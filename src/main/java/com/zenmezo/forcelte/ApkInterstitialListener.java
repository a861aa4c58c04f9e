/*
 * Closes the owning fragment's progress dialog whether the interstitial load succeeds or fails,
 * and shows the interstitial only when it has loaded, dismissing the dialog first so it does not
 * sit over the ad.
 */
package com.zenmezo.forcelte;

import com.google.android.gms.ads.AdListener;

final class ApkInterstitialListener extends AdListener {
    final ApkExtractorFragment owner;

    ApkInterstitialListener(ApkExtractorFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded()
    {
        this.owner.progressDialog.dismiss();
        this.owner.interstitialAd.show();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode)
    {
        this.owner.progressDialog.dismiss();
    }
}
