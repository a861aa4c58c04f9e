package com.zenmezo.forcelte;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The download test against 2.testdebit.info, which the hosts file points at this machine. */
public class SpeedTest extends AppTest {

    /**
     * 10 MiB, or 10,485,760 bytes, used as both the Content-Length and the body size in the
     * full-download test.
     */
    static final int FILE_SIZE = 10 * 1024 * 1024;
    ServerSocket server;
    Socket client;
    /**
     * Opens once the server thread has accepted the app's connection, so the timer tests know the
     * request is in flight before they move the clock.
     */
    final CountDownLatch accepted = new CountDownLatch(1);
    /** The server sends the second half of a body once this opens. */
    CountDownLatch rest = new CountDownLatch(0);
    MainActivity activity;

    @Before
    public void openTheScreen() {
        // The flag is static and would otherwise carry a true value from an earlier test into this
        // one, so it is reset before the screen launches.
        DownloadState.stopRequested = false;
        activity = launch();
        tapDrawer(activity, "Internet Speed");
    }

    @After
    public void stopServing() throws IOException {
        if (server != null) {
            server.close();
        }
    }

    /** Serves one request: a head with this status and Content-Length, then this many body bytes. */
    void serve(String status, int length, int sent) throws IOException {
        // Backlog 1 on loopback is enough, because each test makes one request.
        server = new ServerSocket(80, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                // Kept so that the timer tests can close the connection from the test thread.
                client = socket;
                accepted.countDown();
                BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                assertEquals("GET /fichiers/10Mo.dat HTTP/1.1", request.readLine());
                // Discards the request headers up to the blank line that ends the head.
                while (!request.readLine().isEmpty()) {
                }
                // A null status sends no response at all; the read blocks until the app or the
                // test closes the socket, which imitates a server that never answers.
                if (status == null) {
                    socket.getInputStream().read();
                    return;
                }
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + length + "\r\n\r\n").getBytes());
                // First half of the body; for FILE_SIZE this is 5,242,880 bytes.
                out.write(new byte[sent / 2]);
                out.flush();
                // With the default zero-count latch this returns at once, and both halves go out
                // back to back; if the latch stays closed, the rest is still sent after 10 s.
                rest.await(10, TimeUnit.SECONDS);
                // Subtracting sent / 2 keeps odd counts whole: with 7, the first write sends 3
                // bytes and this one sends 4.
                out.write(new byte[sent - sent / 2]);
                out.flush();
            } catch (IOException | InterruptedException e) {
                // the test ends the connection
            }
        }).start();
    }

    void download() {
        view(activity, R.id.bt_udownload).performClick();
        // The button stays unclickable while a download runs, until a result or an error enables
        // it again.
        assertFalse(InternetSpeedFragment.downloadButton.isClickable());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 s, calling idle() each round so that main-thread posts
        // from the download are handled; past the deadline the test fails with "timed out".
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    static String text(int id) {
        return ((TextView) InternetSpeedFragment.downloadButton.getRootView().findViewById(id)).getText().toString();
    }

    @Test
    public void downloadShowsTheLiveRateThenTheFinalAndPeakRates() throws Exception {
        // A count of 1 makes the server stop after half the body, which keeps the download running
        // while the live rate is checked.
        rest = new CountDownLatch(1);
        serve("200 OK", FILE_SIZE, FILE_SIZE);
        download();
        WaveLoadingView wave = InternetSpeedFragment.waveLoadingView;
        // Runs one main-looper task per 5 ms step and stops as soon as the rate leaves "0.0 Mbps",
        // so the check happens before the rest of the body is released.
        for (long end = System.currentTimeMillis() + 10000; text(R.id.supdate).equals("0.0 Mbps"); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).runOneTask();
        }
        // Four digits or dots before the unit, such as "12.5 Mbps".
        assertTrue(text(R.id.supdate), text(R.id.supdate).matches("[0-9.]{4} Mbps"));
        assertTrue(wave.getCenterTitle(), wave.getCenterTitle().matches("[0-9.]{4} Mbps"));
        assertNotEquals("Done", wave.getBottomTitle());
        rest.countDown();
        await(() -> "Done".equals(wave.getBottomTitle()));
        // The final rate in supdate must match the wave's centre title and the first line of
        // sdmax, which also shows the rate in bytes.
        String mbps = text(R.id.supdate).replace(" Mbps", "");
        assertEquals(mbps + " Mbps", wave.getCenterTitle());
        assertTrue(text(R.id.sdmax), text(R.id.sdmax).matches(mbps + " Mbps\\(Mega bits Per Second\\)\n[0-9.]{4} MBps\\(Mega Bytes Per Second\\)"));
        assertTrue(InternetSpeedFragment.downloadButton.isClickable());
    }

    @Test
    public void roundRatesShowWhole() {
        SpeedTestTask task = new SpeedTestTask(activity);
        // 8,000,000 turns into "8 Mbps" in supdate with no decimal, while sdmax keeps one decimal
        // and divides by 8 for bytes: 8.0 Mbps and 1.0 MBps.
        new SpeedTestCallback(task).a(new fr.a.b.g(new java.math.BigDecimal(8000000)));
        idle();
        assertEquals("8 Mbps", text(R.id.supdate));
        assertEquals("8.0 Mbps(Mega bits Per Second)\n1.0 MBps(Mega Bytes Per Second)", text(R.id.sdmax));
    }

    @Test
    public void unreachableServerToastsError() throws Exception {
        // This test starts no server, so the connection fails; an "error" toast appears and the
        // button is enabled again.
        download();
        await(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(InternetSpeedFragment.downloadButton.isClickable());
    }

    @Test
    public void failedStatusIsAnError() throws Exception {
        // The 10-byte body is complete, so the 404 status by itself is what makes this an error.
        serve("404 Not Found", 10, 10);
        download();
        await(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void connectionClosedBeforeTheWholeBodyIsAnError() throws Exception {
        // The head promises 1000 bytes but only 10 arrive before the socket closes, so a short
        // body must count as an error.
        serve("200 OK", 1000, 10);
        download();
        await(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void timerStopsATestThatGetsNothing() throws Exception {
        serve(null, 0, 0);
        download();
        assertTrue(accepted.await(10, TimeUnit.SECONDS));
        // Moves the main looper's clock on by 20 s, which lets the app's no-data timer fire
        // without any real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals("Done", InternetSpeedFragment.waveLoadingView.getBottomTitle());
        assertTrue(InternetSpeedFragment.downloadButton.isClickable());
        // The engine hears its connection close and, cancelled, only raises the stop flag.
        client.close();
        await(() -> DownloadState.stopRequested);
    }

    @Test
    public void timerOfAScreenLeftStillTellsOfNoConnection() throws Exception {
        serve(null, 0, 0);
        download();
        assertTrue(accepted.await(10, TimeUnit.SECONDS));
        // The screen is left before the timer fires, and the "No internet connection" toast must
        // still appear.
        tapDrawer(activity, "Force LTE");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        client.close();
        await(() -> DownloadState.stopRequested);
    }
}
