/*
 * Stand-in for the ads SDK's full-screen ad: no ad network here. A load is answered with
 * onAdLoaded; show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd implements AdListener.Holder {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        AdListener.answer(this);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
    }

    @Override
    public AdListener listener() {
        return listener;
    }
}
