/*
 * Asks the system media scanner to index one file. The constructor connects at once, the connected
 * callback scans the file's absolute path with no MIME type so the type is inferred, and the
 * completion callback disconnects.
 */
package com.zenmezo.forcelte;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

    final dservice service;
    private MediaScannerConnection connection;
    private File file;

    public MediaScanClient(dservice service, Context context, File file) {
        this.service = service;
        this.file = file;
        this.connection = new MediaScannerConnection(context, this);
        this.connection.connect();
    }

    @Override
    public final void onMediaScannerConnected() {
        this.connection.scanFile(this.file.getAbsolutePath(), null);
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        this.connection.disconnect();
    }
}
