/*
 * Times a speed test: a 20-second countdown that ticks each second, fills
 * InternetSpeedFragment.progressBar and then ends the SpeedTestTask reached through the click
 * listener. Both callbacks honour DownloadState.stopRequested by clearing it and cancelling the
 * task. onFinish also reports no internet when the speed text never left "0.0 Mbps". Whatever
 * happened before, onFinish re-enables the button and shows "Done".
 */
package com.zenmezo.forcelte;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Toast;

final class SpeedTestTimer extends CountDownTimer {

    final SpeedTestClickListener clickListener;

    SpeedTestTimer(SpeedTestClickListener clickListener) {
        super(20000L, 1000L);
        this.clickListener = clickListener;
    }

    @Override
    public final void onFinish() {
        // A stop request seen only at the end is handled here; the unconditional steps below then
        // repeat the same cancel.
        if (DownloadState.stopRequested) {
            DownloadState.stopRequested = false;
            InternetSpeedFragment.progressBar.setProgress(2);
            InternetSpeedFragment.waveLoadingView.setBottomTitle("Done");
            InternetSpeedFragment.waveLoadingView.setBottomTitleColor(Color.BLACK);
            // cancelled is set before cancel(true) on every path that ends the task.
            clickListener.fragment.speedTask.cancelled=true;
            this.clickListener.fragment.speedTask.cancel(true);
        }
        // The task's context stays when the user has left the screen and the fragment has none.
        if (InternetSpeedFragment.speedText.getText().toString().equals("0.0 Mbps")){
            Toast.makeText(clickListener.fragment.speedTask.context,"No internet connection",Toast.LENGTH_SHORT).show();
            InternetSpeedFragment.downloadButton.setClickable(true);
            InternetSpeedFragment.progressBar.setProgress(2);
            InternetSpeedFragment.waveLoadingView.setBottomTitle("Done");
            InternetSpeedFragment.waveLoadingView.setBottomTitleColor(Color.BLACK);
        }
        InternetSpeedFragment.progressBar.setProgress(2);
        clickListener.fragment.speedTask.cancelled=true;
        this.clickListener.fragment.speedTask.cancel(true);
        InternetSpeedFragment.downloadButton.setClickable(true);
        InternetSpeedFragment.waveLoadingView.setBottomTitle("Done");
        InternetSpeedFragment.waveLoadingView.setBottomTitleColor(Color.BLACK);
    }

    @Override
    public final void onTick(long millisuntiluFinished) {
        if (DownloadState.stopRequested) {
            DownloadState.stopRequested = false;
            InternetSpeedFragment.progressBar.setProgress(2);
            clickListener.fragment.speedTask.cancelled=true;

            this.clickListener.fragment.speedTask.cancel(true);
            InternetSpeedFragment.waveLoadingView.setBottomTitle("Done");
            InternetSpeedFragment.waveLoadingView.setBottomTitleColor(Color.BLACK);
            // cancel() stops the countdown, so no further ticks and no onFinish follow a stop
            // handled here.
            this.cancel();
        } else {
            // Integer division truncates: with 12500 ms left, secs is 12, so a bar with a max of
            // 20 shows 8.
            int secs = (int) (millisuntiluFinished / 1000);
            InternetSpeedFragment.progressBar.setProgress(InternetSpeedFragment.progressBar.getMax() - secs);
        }
    }
}
