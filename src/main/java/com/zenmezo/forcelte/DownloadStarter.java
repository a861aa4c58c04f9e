/*
 * Starts the dservice service with the media url, the target folder path and a random id from 0 to
 * 1023 as extras; separate calls can draw the same id.
 */
package com.zenmezo.forcelte;

import android.content.Context;
import android.content.Intent;

public final class DownloadStarter {
    public static void startDownload(Context context, String url, String path) {
        int nextInt = (int) (Math.random() * 1024);
        Intent intent = new Intent(context, dservice.class);
        intent.putExtra("url", url);
        intent.putExtra("path", path);
        intent.putExtra("id", nextInt);
        context.startService(intent);

    }
}
