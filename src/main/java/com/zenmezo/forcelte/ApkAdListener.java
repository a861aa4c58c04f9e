/*
 * Each time the banner in the owning ApkExtractorFragment's adView fails to load, builds a fresh
 * request and loads it again; a successful load triggers nothing here.
 */
package com.zenmezo.forcelte;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class ApkAdListener extends AdListener {
    final ApkExtractorFragment owner;

    ApkAdListener(ApkExtractorFragment owner) {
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
