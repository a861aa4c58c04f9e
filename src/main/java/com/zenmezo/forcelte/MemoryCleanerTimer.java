/*
 * Runs the memory boost five seconds after SpeedTestClickListener2 starts it. onFinish asks the
 * system to kill the background processes of every installed app, then reads available memory and
 * compares it with the BoostFragment's earlier availableRam. The fragment's numeric fields and
 * views are updated from that comparison, and the boost button, disabled at click time, is enabled
 * again.
 */
package com.zenmezo.forcelte;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.CountDownTimer;
import android.view.View;

import java.util.List;

final class MemoryCleanerTimer extends CountDownTimer {

    final SpeedTestClickListener2 clickListener;

    MemoryCleanerTimer(SpeedTestClickListener2 clickListener) {
        // Total time and interval are both 5000 ms, so only onFinish does work; onTick is empty.
        super(5000, 5000);
        this.clickListener = clickListener;
    }

    @Override
    public final void onTick(long l) {
    }

    @Override
    public final void onFinish() {
        // The user left the screen before the boost ended: the fragment has no activity left.
        if (clickListener.fragment.getActivity() == null) {
            return;
        }
        clickListener.fragment.progressBar.setVisibility(View.GONE);
        clickListener.fragment.progressBar.progressiveStop();
        List<ApplicationInfo> list = clickListener.fragment.getActivity().getPackageManager().getInstalledApplications(0);
        ActivityManager activityManager = (ActivityManager) clickListener.fragment.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ApplicationInfo applicationInfo : list) {
            activityManager.killBackgroundProcesses(applicationInfo.packageName);
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) clickListener.fragment.getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        long availMem = memoryInfo.availMem;
        // Gain from the kill pass. For example, 1,200,000,000 bytes free before and 1,500,000,000
        // now gives 300,000,000, which is shown formatted. Zero or less shows "Optimized" and
        // leaves availableRam and usedRam as they were.
        clickListener.fragment.reservedRam = availMem - clickListener.fragment.availableRam;
        if (clickListener.fragment.reservedRam <= 0) {
            clickListener.fragment.boostedText.setText("Optimized");
        } else {
            clickListener.fragment.availableRam = availMem;
            clickListener.fragment.usedRam = clickListener.fragment.totalRam - clickListener.fragment.availableRam;
            clickListener.fragment.boostedText.setText(BoostFragment.formatBytes(clickListener.fragment.reservedRam));
        }
        // The float cast avoids integer division: 3,000,000,000 used of 4,000,000,000 gives 0.75 ×
        // 100 = 75.
        clickListener.fragment.usedPercent = (long) (((float) clickListener.fragment.usedRam / clickListener.fragment.totalRam) * 100.0f);
        clickListener.fragment.arcProgress.setProgress((int) clickListener.fragment.usedPercent);
        clickListener.fragment.freeRamText.setText(BoostFragment.formatBytes(clickListener.fragment.availableRam));
        clickListener.fragment.usedRamText.setText(BoostFragment.formatBytes(clickListener.fragment.usedRam));
        clickListener.fragment.arcProgress.setBottomText(BoostFragment.formatBytes(clickListener.fragment.usedRam));
        clickListener.fragment.boostButton.setEnabled(true);
    }
}
