/* Stand-in for the ads SDK's AdListener: the answers to a load. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** Answers a load once, on the main thread after the call returns, to the listener set by then. */
    interface Holder {
        AdListener listener();
    }

    static void answer(final Holder holder) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (holder.listener() != null) {
                    holder.listener().onAdLoaded();
                }
            }
        });
    }
}
