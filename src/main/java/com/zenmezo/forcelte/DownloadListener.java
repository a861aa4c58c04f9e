package com.zenmezo.forcelte;

import android.app.NotificationManager;
import android.support.v4.app.bo;

import java.io.File;

final class DownloadListener extends a.a.a.b.b {

    final dservice service;
    final bo builder;
    final int[] progress;
    final NotificationManager notificationManager;
    final int notificationId;

    DownloadListener(dservice service, bo builder, int[] progress, NotificationManager notificationManager, int notificationId) {
        this.service = service;
        this.builder = builder;
        this.progress = progress;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
    }

    @Override
    public final void a(File file) {
        // Posting the completion notification and starting the media scan both happen before the
        // service stops itself.
        this.builder.a("Done.");
        this.builder.b("Download complete").a(0, 0);
        this.notificationManager.notify(this.notificationId, this.builder.a());
        new MediaScanClient(service, this.service.getApplicationContext(), file);
        this.service.stopSelf();
    }

    @Override
    public final void a(int i) {
        this.builder.a(this.progress[0], i);
        this.notificationManager.notify(this.notificationId, this.builder.a());
    }

    /**
     * progress[0] set here is read by a(int) on every later update, so this call has to run before
     * those updates.
     */
    @Override
    public final void a(String str, int i) {
        this.builder.a(str);
        this.progress[0] = i;
    }
}
