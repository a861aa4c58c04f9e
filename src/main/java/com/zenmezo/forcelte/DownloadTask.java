/*
 * Runs on the UI thread once MediaUrlTask has resolved an Instagram link. It starts a download of
 * that URL into InstagramPics or InstagramVideos under external storage, choosing the folder by
 * the isImage flag that the resolver set on its background thread.
 */
package com.zenmezo.forcelte;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

final class DownloadTask extends MediaUrlTask {

        final InstagramFragment fragment;
        String targetUrl=null;

        DownloadTask(InstagramFragment fragment, String targetUrl) {
            super(targetUrl);
            this.fragment = fragment;
            this.targetUrl=targetUrl;
        }

        @Override
        public final void onMediaUrlResolved(String finalUrl) {
            if (finalUrl == null) {
                Toast.makeText(this.fragment.getContext(), "Could not get the media from this link", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.d("Final url",finalUrl);
            Context context = this.fragment.getContext();
            // Only true picks the image folder. Both flags are reset on either path, so each task
            // starts from false until its own resolver sets them.
            if(DownloadState.isImage==true) {
                DownloadState.isImage=false;
                DownloadState.isVideo=false;
                DownloadStarter.startDownload(context, finalUrl, Environment.getExternalStorageDirectory() + "/InstagramPics/");
            }
            else {
                DownloadState.isVideo=false;
                DownloadState.isImage=false;
                DownloadStarter.startDownload(context, finalUrl, Environment.getExternalStorageDirectory() + "/InstagramVideos/");
            }
        }
}
