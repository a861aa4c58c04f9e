/*
 * On counted visits, closes the speed screen's waiting dialog and shows the interstitial once it
 * loads; on failure it only closes the dialog, with no retry.
 */
package com.zenmezo.forcelte;

import com.google.android.gms.ads.AdListener;

final class InternetSpeedInterstitialListener extends AdListener {

    final InternetSpeedFragment fragment;

    InternetSpeedInterstitialListener(InternetSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdLoaded() {
        this.fragment.progressDialog.dismiss();
        this.fragment.interstitialAd.show();
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        this.fragment.progressDialog.dismiss();
    }
}
