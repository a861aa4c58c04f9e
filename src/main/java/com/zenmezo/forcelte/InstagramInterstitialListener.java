/*
 * On counted visits, closes the waiting dialog and shows the interstitial as soon as it loads; on
 * failure it only closes the dialog, so that visit shows no ad.
 */
package com.zenmezo.forcelte;

import com.google.android.gms.ads.AdListener;

final class InstagramInterstitialListener extends AdListener {

    final InstagramFragment fragment;

    InstagramInterstitialListener(InstagramFragment fragment) {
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
