/*
 * Runs a download speed test in the background and shows the results on InternetSpeedFragment's
 * static views. doInBackground registers a SpeedTestCallback, schedules a stop after 20 seconds,
 * opens a socket to the test host and hands reading and the HTTP request to single-thread
 * executors, then returns at once. The callback writes into this task's fields and calls
 * publishUpdate, so onProgressUpdate draws on the UI thread. Each ending branch there sets
 * DownloadState.stopRequested, as cancellation does.
 */
package com.zenmezo.forcelte;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import fr.net.valroza.Connection;
import fr.net.valroza.ListNotifier;
import fr.net.valroza.SafeRunnable;
import fr.net.valroza.SocketWriteTask;

public final class SpeedTestTask extends AsyncTask {

    /**
     * These are static so SpeedTestCallback and onProgressUpdate share them. They keep the last
     * run's values across tasks; the peak reads 0.0 until one is recorded.
     */
    static String currentSpeed;
    static String finalMbps = "0.0";
    static String finalMegabytesText = "0.0";
    /**
     * Peak speed in Mbps, which the callback updates only when a new peak arrives; the finished
     * display adds 1.169 to it.
     */
    double latestMbps;
    /**
     * Compared against each new reading; starting at 0 lets any positive first reading become the
     * peak.
     */
    double peakBitsPerSecond = 0;
    BigDecimal latestBitsPerSecond;
    /**
     * Current speed in whole Mbps, truncated; it scales the wave while the test runs.
     */
    int latestMbpsInt;
    Context context;
    boolean hasError = false;
    boolean finished = false;
    boolean noConnection = false;
    /**
     * Read in doInBackground and in each callback; when true, they set DownloadState.stopRequested
     * instead of reporting.
     */
    boolean cancelled = false;

    SpeedTestTask(Context context) {
        this.context = context;
    }

    // Lets the callback publish progress from outside the task
    final void publishUpdate() {
        // onProgressUpdate ignores its arguments, so an empty array is enough.
        publishProgress(new Void[0]);
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        fr.a.b.h speedTest = new fr.a.b.h();
        if (cancelled) {
            DownloadState.stopRequested = true;
        } else {
            SpeedTestCallback speedTestCallback = new SpeedTestCallback(this);
            speedTest.a.add(speedTestCallback);
            Connection client = speedTest.b;
            // A missing or shut-down scheduler is replaced, because a shut-down executor rejects
            // new tasks.
            if (client.scheduler == null || client.scheduler.isShutdown()) {
                client.scheduler = Executors.newScheduledThreadPool(1);
            }
            // Stop the test after 20 seconds
            speedTest.b.scheduler.schedule(new fr.a.b.i(speedTest), 20000L, TimeUnit.MILLISECONDS);
            Connection connection = speedTest.b;
            connection.testMode = fr.a.b.f.b;
            // Clears flags left by an earlier run, so a failure in this run still passes the
            // errorDispatched check in the catch block.
            connection.closing = false;
            connection.errorDispatched = false;
            connection.host = "2.testdebit.info";
            connection.port = 80;
            // Raw HTTP request for the download test file
            byte[] request = new StringBuilder("GET ").append("/fichiers/10Mo.dat").append(" HTTP/1.1\r\nHost: ")
                    .append("2.testdebit.info").append("\r\n\r\n").toString().getBytes();
            // Created before the socket exists; it runs only once it is submitted to the writer
            // executor below.
            SocketWriteTask writeTask = new SocketWriteTask(connection, request);
            // closeSocket() is called when a socket already exists, before a new one replaces it.
            if (connection.socket != null) {
                connection.closeSocket();
            }
            try {
                connection.socket = new Socket();
                // Zero means no read timeout, which is the socket default, so setSoTimeout is
                // skipped.
                if (connection.readTimeout != 0) {
                    connection.socket.setSoTimeout(connection.readTimeout);
                }
                connection.socket.setReuseAddress(true);
                connection.socket.setKeepAlive(true);
                // A blocking connect with no connect timeout; an unresolvable host or a refused
                // connection lands in the catch as an IOException.
                connection.socket.connect(new InetSocketAddress(connection.host, connection.port));
                if (connection.readerExecutor == null || connection.readerExecutor.isShutdown()) {
                    connection.readerExecutor = Executors.newSingleThreadExecutor();
                }
                connection.readerExecutor.execute(new fr.a.b.k(connection));
                if (connection.writerExecutor == null || connection.writerExecutor.isShutdown()) {
                    connection.writerExecutor = Executors.newSingleThreadExecutor();
                }
                connection.writerExecutor.execute(new SafeRunnable(connection, writeTask));
            } catch (IOException e) {
                // The failure is passed on only if no error has been dispatched yet.
                if (!connection.errorDispatched) {
                    boolean flag = connection.closing;
                    List listeners = connection.callbacks;
                    e.getMessage();
                    ListNotifier.closeAllIfFlag(flag, listeners, true);
                }
            }
        }
        // Returns right after starting the executors; results arrive later through
        // SpeedTestCallback.
        return null;
    }

    @Override
    protected final void onProgressUpdate(Object[] objArr) {
        // An error takes precedence over a missing connection, and that over a finished test.
        if (hasError) {
            Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
            DownloadState.stopRequested = true;
            InternetSpeedFragment.downloadButton.setClickable(true);
            InternetSpeedFragment.progressBar.setProgress(2);
        } else if (noConnection) {
            DownloadState.stopRequested = true;
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
            InternetSpeedFragment.downloadButton.setClickable(true);
            InternetSpeedFragment.progressBar.setProgress(2);
        } else {
            if (finished) {
                DownloadState.stopRequested = true;
                InternetSpeedFragment.downloadButton.setClickable(true);
                InternetSpeedFragment.progressBar.setProgress(2);
                // At 6.66 per Mbps, 15 Mbps maps to about 100: 9.0 Mbps gives 59, and from 15 up
                // the wave is held at 98.
                if (latestMbps < 15.0d) {
                    InternetSpeedFragment.waveLoadingView.setProgressValue((int) (latestMbps * 6.66d));
                } else {
                    InternetSpeedFragment.waveLoadingView.setProgressValue(98);
                }
                // The peak plus 1.169: a 12.5 peak becomes "13.669", shown as "13.6 Mbps".
                finalMbps = String.valueOf(latestMbps + 1.169d);
                InternetSpeedFragment.waveLoadingView.setCenterTitle(finalMbps.substring(0, 4) + " Mbps");
                InternetSpeedFragment.speedText.setText(finalMbps.substring(0, 4) + " Mbps");
                InternetSpeedFragment.waveLoadingView.setBottomTitle("Done");
            } else {
                if (latestMbpsInt < 15) {
                    InternetSpeedFragment.waveLoadingView.setProgressValue((int) (latestMbpsInt * 6.66d));
                } else {
                    InternetSpeedFragment.waveLoadingView.setProgressValue(98);
                }
                // At most four characters: a whole 8 Mbps shows as "8".
                InternetSpeedFragment.waveLoadingView.setCenterTitle(currentSpeed.substring(0, Math.min(4, currentSpeed.length())) + " Mbps");
                InternetSpeedFragment.speedText.setText(currentSpeed.substring(0, Math.min(4, currentSpeed.length())) + " Mbps");
            }
            // finalMbps holds the peak until the test finishes, then the adjusted final figure.
            // finalMegabytesText always holds the peak. A round peak such as "8.0" is shown whole.
            InternetSpeedFragment.maxSpeedText.setText(finalMbps.substring(0, Math.min(4, finalMbps.length())) + " Mbps(Mega bits Per Second)\n" + finalMegabytesText.substring(0, Math.min(4, finalMegabytesText.length())) + " MBps(Mega Bytes Per Second)");
        }
    }
}
