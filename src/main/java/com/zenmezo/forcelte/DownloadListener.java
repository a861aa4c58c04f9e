/*
 * Mirrors a download in the notification given by notificationManager and notificationId, and
 * stops the dservice once the file arrives. The text override stores a message and, in the shared
 * one-element progress array, a value. The progress override then draws the bar with that stored
 * value as its maximum and its own argument as the current progress.
 */
package com.zenmezo.forcelte;

import android.app.NotificationManager;
import android.support.v4.app.NotificationCompat;

import java.io.File;

final class DownloadListener extends a.a.a.b.b {

    final dservice service;
    final NotificationCompat.Builder builder;
    final int[] progress;
    final NotificationManager notificationManager;
    final int notificationId;

    DownloadListener(dservice service, NotificationCompat.Builder builder, int[] progress, NotificationManager notificationManager, int notificationId) {
        this.service = service;
        this.builder = builder;
        this.progress = progress;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
    }

    @Override
    public final void a(File file) {
        this.builder.setContentText("Done.");
        // A maximum and progress of 0 clear the bar from the notification.
        this.builder.setContentTitle("Download complete").setProgress(0, 0, false);
        this.notificationManager.notify(this.notificationId, this.builder.build());
        new MediaScanClient(service, this.service.getApplicationContext(), file);
        this.service.stopSelf();
    }

    @Override
    public final void a(int i) {
        this.builder.setProgress(this.progress[0], i, false);
        this.notificationManager.notify(this.notificationId, this.builder.build());
    }

    @Override
    public final void a(String str, int i) {
        this.builder.setContentText(str);
        this.progress[0] = i;
    }
}
