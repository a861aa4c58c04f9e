package com.zenmezo.forcelte;

import com.google.android.gms.ads.AdListener;

/**
 * Both callbacks dismiss the fragment's progress dialog; only the no-argument one also calls
 * interstitialAd.a().
 */
final class AdDismissListener extends AdListener {

    final BoostFragment fragment;

    AdDismissListener(BoostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.progressDialog.dismiss();
        fragment.interstitialAd.a();
    }

    @Override
    public final void a(int i) {
        fragment.progressDialog.dismiss();
    }
}
