/*
 * Whenever the owning ForceFragment's banner fails to load, builds a new request and loads it
 * again into that fragment's adView.
 */
package com.zenmezo.forcelte;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class ForceAdListener extends AdListener {
    final ForceFragment owner;

    ForceAdListener(ForceFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        AdRequest request = new AdRequest.Builder().build();
        owner.adView.loadAd(request);
    }
}
