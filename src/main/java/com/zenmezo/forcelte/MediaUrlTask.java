package com.zenmezo.forcelte;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Fetches a page in the background, reads its og:image and og:video meta tags, and hands one URL
 * to onMediaUrlResolved on the UI thread, or null when the page could not be read or has no
 * og:image.
 */
public abstract class MediaUrlTask extends AsyncTask<Object, Void, Object> {

    String pageUrl;

    MediaUrlTask(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    private String resolveMediaUrl() {
        String videurl = null;
        String url = "16.0";
        try {
            Log.d("url", this.pageUrl);
            Log.i("url", this.pageUrl);
            // A missing tag makes get(0) throw, and the catch leaves the default in place: null
            // for og:image. og:image is read first, so its value survives a missing og:video.
            Document document = Jsoup.connect(this.pageUrl).get();
            videurl = document.getElementsByAttributeValue("property", "og:image").get(0).attr("content");
            url = document.getElementsByAttributeValue("property", "og:video").get(0).attr("content");

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        Log.i("--Videurl", url);
        // The default "16.0" contains no "h", so a page without og:video is treated as an image.
        if (!url.contains("h")) {
            DownloadState.isImage = true;
            DownloadState.isVideo = false;
            return videurl;
        } else {
            DownloadState.isVideo = true;
            DownloadState.isImage = false;
            return url;
        }
      }

    public abstract void onMediaUrlResolved(String resolvedUrl);

    @Override
    protected Object doInBackground(Object[] params) {
        return resolveMediaUrl();
    }

    @Override
    protected void onPostExecute(Object resolvedUrl) {
        String finalUrl = (String) resolvedUrl;
        super.onPostExecute(finalUrl);
        cancel(true);
        onMediaUrlResolved(finalUrl);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public String resultUrl = null;
}
