/*
 * Tests the Insta Save screen end to end against a local HTTP server. The server answers every
 * path: paths under /media/ get the fixed MEDIA bytes, and any other path gets a page with an
 * og:image meta tag, plus an og:video tag when the path contains "video". The tests tap the
 * download button, capture the service intent the click starts and run dservice from it by hand.
 * They then wait for the "Download complete" notification and check the saved bytes, the target
 * folder and the media scan. A fake media provider records which paths get scanned.
 */
package com.zenmezo.forcelte;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.net.Uri;
import android.os.*;
import android.widget.EditText;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

public class InstagramTest extends AppTest {
    /**
     * Seeded with 7, so every run serves the same 6000 bytes.
     */
    static final byte[] MEDIA = new byte[6000];
    static { new Random(7).nextBytes(MEDIA); }
    /**
     * Filled by the provider and polled by await, so it is kept synchronized.
     */
    static final List<String> scanned = Collections.synchronizedList(new ArrayList<>());
    HttpServer server;
    String base;

    /** The media store: MediaScannerConnection hands it each scanned path. */
    public static class Media extends ContentProvider {
        /**
         * Records the path handed over by the scanner and returns an empty bundle. The other
         * provider methods are stubs.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            scanned.add(path);
            return new Bundle();
        }
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before public void serve() throws Exception {
        scanned.clear();
        // Registered under the media authority, so scanner calls reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", x -> {
            String p = x.getRequestURI().getPath(), og = "<meta property=\"og:%s\" content=\"" + base + "/media/%s\">";
            // For "/instagram.com/p/video/" both tags are sent, and the test expects the app to
            // save clip.mp4, not pic.jpg.
            String page = String.format(og, "image", "pic.jpg") + (p.contains("video") ? String.format(og, "video", "clip.mp4") : "");
            byte[] body = p.startsWith("/media/") ? MEDIA : page.getBytes();
            // Sends the exact body length, so the client knows where the body ends.
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
    }

    @After public void stop() { server.stop(0); }

    static ShadowApplication app() { return shadowOf(RuntimeEnvironment.getApplication()); }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds. Each pass idles the main looper so callbacks
        // posted by background work get to run.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    MainActivity tap(String link, int button) {
        MainActivity activity = launch();
        tapDrawer(activity, "Insta Save");
        ((EditText) view(activity, R.id.editText)).setText(link);
        view(activity, button).performClick();
        return activity;
    }

    /** Submits the post, runs the service its click starts, waits for the download to end. */
    Notification save(String post, String folder) throws Exception {
        tap(base + post, R.id.bt_download);
        // The service is started only after the page has been fetched off the main thread, so the
        // test waits for it.
        await(() -> app().peekNextStartedService() != null);
        Intent intent = app().getNextStartedService();
        assertTrue(intent.getStringExtra("path").endsWith("/" + folder + "/"));
        // Robolectric does not run started services itself, so the captured intent is used to
        // build dservice and call onStartCommand with flags 0 and startId 1.
        Robolectric.buildService(dservice.class, intent).create().startCommand(0, 1);
        var nm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        // Uses the same id the service posts under, so the lookup finds the service's own
        // notification.
        int id = intent.getIntExtra("id", -1);
        await(() -> nm.getNotification(id) != null
                && "Download complete".equals(nm.getNotification(id).extras.getString(Notification.EXTRA_TITLE)));
        return nm.getNotification(id);
    }

    static File saved(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        assertArrayEquals(MEDIA, Files.readAllBytes(file.toPath()));
        return file;
    }

    @Test public void imagePostIsSavedToPicsNotifiedAndScanned() throws Exception {
        assertEquals("Done.", save("/instagram.com/p/photo/", "InstagramPics").extras.getString(Notification.EXTRA_TEXT));
        String path = saved("InstagramPics/pic.jpg").getCanonicalPath();
        await(() -> scanned.contains(path));
    }

    @Test public void videoPostIsSavedToVideos() throws Exception {
        save("/instagram.com/p/video/", "InstagramVideos");
        saved("InstagramVideos/clip.mp4");
    }

    @Test public void nonInstagramLinkIsRejected() {
        tap("http://example.com/x", R.id.bt_download);
        idle();
        assertEquals("link is Invalid", ShadowToast.getTextOfLatestToast());
        assertNull(app().getNextStartedService());
    }

    @Test public void unreachablePostIsReportedAndNotDownloaded() throws Exception {
        // Nothing listens on port 1, so the page fetch fails and no download may start.
        tap("http://127.0.0.1:1/instagram.com/p/photo/", R.id.bt_download);
        await(() -> "Could not get the media from this link".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(app().getNextStartedService());
    }

    @Test public void instaFullOpensStorePage() {
        // An empty link is enough: the button opens the store page without reading the text field.
        Intent next = shadowOf(tap("", R.id.bt_instafull)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("market://details?id=com.example.instasavefull", next.getDataString());
    }
}
