package fr.a.b;

import fr.net.valroza.Connection;

/**
 * A speed test's time limit: a test still running then is ended and reported done.
 */
public final class i implements Runnable {

    final h test;

    public i(h test) {
        this.test = test;
    }

    @Override
    public void run() {
        Connection connection = test.b;
        synchronized (connection) {
            if (connection.closing) {
                return;
            }
            connection.disconnect();
        }
        for (a_2 listener : test.a) {
            listener.a();
        }
    }
}
