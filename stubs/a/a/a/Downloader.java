// Stand-in for the download library's downloader: fetches a URL into a folder and reports to an
// a.a.a.b.b listener.
package a.a.a;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Downloader {

    private Downloader() {
    }

    /**
     * Downloads url on a background thread into folder, naming the file after the last segment of
     * the URL's path. Every callback is posted to the main thread; after an IOException the
     * partial file is deleted and nothing more is reported.
     */
    public static void download(final String url, final File folder, final a.a.a.b.b listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream in = null;
                OutputStream out = null;
                File file = null;
                try {
                    URL target = new URL(url);
                    String path = target.getPath();
                    final String name = path.substring(path.lastIndexOf('/') + 1);
                    connection = (HttpURLConnection) target.openConnection();
                    in = connection.getInputStream();
                    final int length = connection.getContentLength();
                    folder.mkdirs();
                    file = new File(folder, name);
                    out = new FileOutputStream(file);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a(name, length);
                        }
                    });
                    byte[] buffer = new byte[8192];
                    int total = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        total += read;
                        final int soFar = total;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.a(soFar);
                            }
                        });
                    }
                    out.close();
                    out = null;
                    final File done = file;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a(done);
                        }
                    });
                } catch (IOException e) {
                    Log.e("Downloader", "download failed: " + url, e);
                    if (out != null) {
                        // Only a file this method opened is deleted.
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                        file.delete();
                    }
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
