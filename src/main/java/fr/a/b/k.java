package fr.a.b;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import fr.net.valroza.Connection;
import fr.net.valroza.ListNotifier;

/**
 * Reads a download test's HTTP answer: the status, Content-Length and the body, reporting the
 * rate so far after each read and done once the whole body is in. A failed status, or a read
 * that fails or ends early, is an error, unless the connection is being ended on purpose.
 */
public final class k implements Runnable {

    final Connection connection;

    public k(Connection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        long start = System.nanoTime();
        try {
            InputStream in = new BufferedInputStream(connection.socket.getInputStream());
            String[] statusLine = readLine(in).split(" ");
            if (statusLine.length < 2 || !statusLine[1].matches("2\\d\\d")) {
                throw new IOException("HTTP status: " + String.join(" ", statusLine));
            }
            // Without Content-Length the body ends when the server closes.
            long length = -1;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                    length = Long.parseLong(line.substring(15).trim());
                }
            }
            byte[] buffer = new byte[65536];
            long received = 0;
            while (length < 0 || received < length) {
                int count = in.read(buffer);
                if (count == -1) {
                    if (length < 0) {
                        break;
                    }
                    throw new EOFException("body ended at " + received + " of " + length + " bytes");
                }
                received += count;
                long nanos = System.nanoTime() - start;
                if (nanos > 0) {
                    BigDecimal bitsPerSecond = BigDecimal.valueOf(received * 8).multiply(BigDecimal.valueOf(1000000000L))
                            .divide(BigDecimal.valueOf(nanos), 2, RoundingMode.HALF_UP);
                    for (a_2 listener : connection.listeners) {
                        listener.a(new g(bitsPerSecond));
                    }
                }
            }
            done(connection);
        } catch (IOException | NumberFormatException e) {
            synchronized (connection) {
                if (!connection.errorDispatched) {
                    ListNotifier.closeAllIfFlag(connection.closing, connection.callbacks, true);
                    connection.errorDispatched = true;
                }
                connection.disconnect();
            }
        }
    }

    /** Ends a test still running and reports it done. */
    static void done(Connection connection) {
        synchronized (connection) {
            if (connection.closing) {
                return;
            }
            connection.disconnect();
        }
        for (a_2 listener : connection.listeners) {
            listener.a();
        }
    }

    /** One header line without its line end. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c == -1) {
                throw new EOFException("header ended early");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("ISO-8859-1");
    }
}
