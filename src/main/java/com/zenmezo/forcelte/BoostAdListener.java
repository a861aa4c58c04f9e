/*
 * Retries the boost screen's banner whenever a load fails by handing the fragment's adView a new
 * default request, with no delay or limit on retries.
 */
package com.zenmezo.forcelte;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class BoostAdListener extends AdListener {

    final BoostFragment fragment;

    BoostAdListener(BoostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        AdRequest adRequest = new AdRequest.Builder().build();
        this.fragment.adView.loadAd(adRequest);
    }
}
