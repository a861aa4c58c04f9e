/*
 * Starts one speed test per click: it makes the button unclickable, resets the gauge and speed
 * text, and runs a new SpeedTestTask on the fragment's context. It then starts a SpeedTestTimer
 * that ends the test after 20 seconds.
 */
package com.zenmezo.forcelte;

import android.view.View;

import com.google.android.gms.ads.AdRequest;

final class SpeedTestClickListener implements View.OnClickListener {

    final InternetSpeedFragment fragment;

    SpeedTestClickListener(InternetSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

            this.fragment.downloadButton.setClickable(false);
            AdRequest.Builder builderA = new AdRequest.Builder();
            AdRequest adRequest = builderA.build();
            InternetSpeedFragment.waveLoadingView.setCenterTitle("0.0 Mbps");
            InternetSpeedFragment.waveLoadingView.setBottomTitle("");
            // SpeedTestTimer.onFinish reads this exact "0.0 Mbps" text as a sign of no connection,
            // so the reset text must match it.
            InternetSpeedFragment.speedText.setText("0.0 Mbps");
            this.fragment.speedTask = new SpeedTestTask(this.fragment.getContext());
            this.fragment.speedTask.execute();
           SpeedTestTimer speedTestTimer = new SpeedTestTimer(this);
            speedTestTimer.start();

    }
}
