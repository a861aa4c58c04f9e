/*
 * Starts one download per start request. It reads the url, target folder and notification id
 * extras, then posts a "Downloading" notification under that id. It hands the url, the folder as a
 * File and a DownloadListener to the download call. The listener holds the same builder, manager
 * and id, so its updates replace this notification instead of adding a new one. Binding is not
 * offered.
 */
package com.zenmezo.forcelte;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.io.File;

/**
 * Downloads the "url" extra into the "path" folder and shows its progress in notification "id".
 */
public class dservice extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        String path = intent.getStringExtra("path");
        // A missing id extra falls back to 0, so starts that omit it share one notification.
        int id = intent.getIntExtra("id", 0);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // A notification is not shown without a small icon.
        builder.setSmallIcon(android.R.drawable.stat_sys_download);
        builder.setContentTitle("Downloading");
        // Posted before the download begins, so the notification is visible even if the download's
        // first update comes late.
        notificationManager.notify(id, builder.build());
        // The listener also gets a fresh one-element int array, a mutable int it can change across
        // callbacks.
        a.a.a.Downloader.download(url, new File(path), new DownloadListener(this, builder, new int[1], notificationManager, id));
        // With START_NOT_STICKY the system does not recreate the service for this request if the
        // process is killed mid-download.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A null binder means clients can start this service but never bind to it.
        return null;
    }
}
