package com.zenmezo.forcelte;

import com.google.android.gms.ads.AdListener;

/**
 * Both callbacks dismiss the fragment's progress dialog; only onAdLoaded also calls
 * interstitialAd.show().
 */
final class AdDismissListener extends AdListener {

    final BoostFragment fragment;

    AdDismissListener(BoostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdLoaded() {
        fragment.progressDialog.dismiss();
        fragment.interstitialAd.show();
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        fragment.progressDialog.dismiss();
    }
}
