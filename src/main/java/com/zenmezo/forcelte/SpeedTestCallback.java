/*
 * Receives readings from the speed test on behalf of a SpeedTestTask, writes speeds and flags into
 * the task's fields and static strings, then calls publishUpdate so onProgressUpdate redraws. Once
 * the task's cancelled flag is set, each callback sets DownloadState.stopRequested instead.
 */
package com.zenmezo.forcelte;

import java.math.BigDecimal;

final class SpeedTestCallback implements fr.a.b.a_2 {

    final SpeedTestTask task;

    SpeedTestCallback(SpeedTestTask speedTestTask) {
        this.task = speedTestTask;
    }

    @Override
    public final void a(fr.a.b.g bandwidthState) {
        if (this.task.cancelled) {
            DownloadState.stopRequested = true;
            return;
        }
        this.task.latestBitsPerSecond = bandwidthState.a;
        // Peak fields change only on a new maximum: 12,500,000 bits/s gives latestMbps 12.5 and
        // finalMegabytesText "1.5625".
        if (this.task.peakBitsPerSecond < this.task.latestBitsPerSecond.doubleValue()) {
            this.task.peakBitsPerSecond = this.task.latestBitsPerSecond.doubleValue();
            this.task.latestMbps = this.task.latestBitsPerSecond.doubleValue() / 1000000.0d;
            SpeedTestTask.finalMbps = String.valueOf(this.task.latestMbps);
            SpeedTestTask.finalMegabytesText = String.valueOf(this.task.latestBitsPerSecond.doubleValue() / 8000000.0d);
        }
        // Division by 10^6 always terminates, so this exact BigDecimal divide cannot throw;
        // intValue below truncates 12.5 to 12.
        BigDecimal downloadSpeedInMbps = this.task.latestBitsPerSecond.divide(BigDecimal.valueOf(1000000));
        SpeedTestTask.currentSpeed = String.valueOf(downloadSpeedInMbps);
        this.task.latestMbpsInt = downloadSpeedInMbps.intValue();
        this.task.publishUpdate();
    }

    @Override
    public final void b() {
        // Set before the cancel check, so the error flag stays set even for a cancelled task.
        this.task.hasError = true;
        if (this.task.cancelled) {
            DownloadState.stopRequested = true;
        } else {
            this.task.publishUpdate();
        }
    }

    @Override
    public final void a() {
        if (this.task.cancelled) {
            DownloadState.stopRequested = true;
            return;
        }
        this.task.finished = true;
        this.task.publishUpdate();
    }
}
